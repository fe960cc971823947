/*
 * Reads device ids from an optional identifier SDK without linking to it. The constructor checks
 * that the SDK class loads; if it does not, getDeviceIds reports failure at once. Otherwise
 * DirectCall loads the listener interface and SDK class, wraps a dynamic proxy as the listener,
 * and starts the SDK through initSdk. The SDK later calls OnSupport on the proxy, which reads the
 * ids, shuts the supplier down and reports to the updater. Subclasses change only the class names,
 * initSdk and shutDown.
 */
package com.ellarel.sdk.collect.util.oaid;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Works with the interface at cls[1] in MiitHelperManager, "com.bun.miitmdid.core.IIdentifierListener",
 * through a MdidSdk built with no arguments. All by reflection: without the SDK it reports no ids.
 */
class MiitHelperProxy1 {
    /**
     * Set once in the constructor; the listener interface and SDK entry class are both looked up
     * by these names.
     */
    String listenerClsStr;
    String mdidSdkStr;
    public static String TAG = MiitHelperProxy1.class.getName();
    private ClassLoader classLoader;
    private MiitHelperManager.AppIdsUpdater _listener;

    /**
     * False when the SDK class was not found at construction; every later call then
     * short-circuits.
     */
    private boolean canLoadOaid = true;

    public MiitHelperProxy1(MiitHelperManager.AppIdsUpdater _listener, ClassLoader _classLoader) {
        // Uses the core-package listener and the MdidSdk class.
        this(_listener, _classLoader, "com.bun.miitmdid.core.IIdentifierListener", "com.bun.miitmdid.core.MdidSdk");
    }

    /** A proxy for another version of the SDK: its listener interface and the class that starts it. */
    MiitHelperProxy1(MiitHelperManager.AppIdsUpdater _listener, ClassLoader _classLoader, String listenerClsStr, String mdidSdkStr) {
        this.listenerClsStr = listenerClsStr;
        this.mdidSdkStr = mdidSdkStr;
        this.classLoader = _classLoader;
        this._listener = _listener;
        try {
            // The initialize flag also runs the class's static setup, so a class that loads but
            // cannot initialise surfaces here rather than later.
            Class.forName(mdidSdkStr, true, _classLoader);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            canLoadOaid = false;
        }
    }

    public void getDeviceIds(final Context context) {
        // With no SDK the updater still hears back, with false and three null ids.
        if (!canLoadOaid) {
            if (null != _listener) {
                _listener.onIdsAvalid(false, null, null, null);
            }
            return;
        }
        // Ids arrive only through the listener's OnSupport; when the call itself fails (1008615)
        // the updater is told there are no ids.
        int errCode = DirectCall(context);
        Log.d(TAG, "return value: " + errCode);
        // Only the catch-all failure value is reported here. Any other return code leaves the
        // result to arrive, if at all, through OnSupport.
        if (errCode == 1008615 && null != _listener) {
            _listener.onIdsAvalid(false, null, null, null);
        }
    }

    /**
     * Returns InitSdk's result, or 1008615 when a class or method is missing or a call throws.
     */
    private int DirectCall(Context context) {
        // The catch covers missing classes or methods, exceptions thrown inside InitSdk, and a
        // return that is not a non-null Integer.
        try {
            Class<?> listenerCls = Class.forName(listenerClsStr, true, classLoader);
            Class<?> sdkCls = Class.forName(mdidSdkStr, true, classLoader);
            // The proxy is built before InitSdk so the SDK holds the listener from its first call.
            return initSdk(context, sdkCls, listenerCls, createIdentifierListener(listenerCls));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1008615;
    }

    /** InitSdk on a MdidSdk built with no arguments. */
    int initSdk(Context context, Class<?> sdkCls, Class<?> listenerCls, Object listener) throws Exception {
        // Needs a public no-argument constructor on the SDK class.
        Object objSdk = sdkCls.getConstructor().newInstance();
        Method m = sdkCls.getDeclaredMethod("InitSdk", Context.class, listenerCls);
        return (Integer) m.invoke(objSdk, context, listener);
    }

    /** Ends the supplier once its ids are read. */
    void shutDown(Object supplier) throws Exception {
        // Looks up a public shutDown with no parameters on the supplier's runtime class.
        supplier.getClass().getMethod("shutDown").invoke(supplier);
    }

    private Object createIdentifierListener(Class<?> listenerCls) {
        // The proxy is defined in the same class loader the interface was loaded from.
        return Proxy.newProxyInstance(classLoader, new Class[]{listenerCls}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if ("OnSupport".equals(method.getName())) {
                    // Boolean arguments, the support flag, are skipped; the other is the id supplier.
                    for (Object object : args) {
                        if (object != null && !(object instanceof Boolean)) {
                            getOaidFromObject(object);
                        }
                    }
                    return null;
                }
                return method.invoke(this, args);
            }
        });
    }

    /**
     * Reads the ids from the supplier, shuts it down, then reports them.
     */
    private void getOaidFromObject(Object object) {
        try {
            // String.valueOf turns a null id into the text "null" rather than passing null on.
            String oaid = String.valueOf(object.getClass().getMethod("getOAID").invoke(object));
            String vaid = String.valueOf(object.getClass().getMethod("getVAID").invoke(object));
            String aaid = String.valueOf(object.getClass().getMethod("getAAID").invoke(object));
            // Shuts down before reporting. If shutDown throws, the catch below swallows it and the
            // updater is never told.
            shutDown(object);
            if (null != _listener) {
                _listener.onIdsAvalid(true, oaid, vaid, aaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
