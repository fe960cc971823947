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
    String listenerClsStr = "com.bun.miitmdid.core.IIdentifierListener";
    String mdidSdkStr = "com.bun.miitmdid.core.MdidSdk";
    public static String TAG = MiitHelperProxy1.class.getName();
    private ClassLoader classLoader;
    private MiitHelperManager.AppIdsUpdater _listener;

    private boolean canLoadOaid = true;

    public MiitHelperProxy1(MiitHelperManager.AppIdsUpdater _listener, ClassLoader _classLoader) {
        this.classLoader = _classLoader;
        this._listener = _listener;
        try {
            Class.forName(mdidSdkStr, true, _classLoader);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            canLoadOaid = false;
        }
    }

    public void getDeviceIds(final Context context) {
        if (!canLoadOaid) {
            if (null != _listener) {
                _listener.onIdsAvalid(false, null, null, null);
            }
            return;
        }
        // Ids arrive only through the listener's OnSupport; the return code is just logged.
        int errCode = DirectCall(context);
        Log.d(TAG, "return value: " + errCode);
    }

    /**
     * Returns InitSdk's result, or 1008615 when a class or method is missing or a call throws.
     */
    private int DirectCall(Context context) {
        try {
            Class<?> listenerCls = Class.forName(listenerClsStr, true, classLoader);
            Class<?> sdkCls = Class.forName(mdidSdkStr, true, classLoader);
            Object objSdk = sdkCls.getConstructor().newInstance();
            Method m = sdkCls.getDeclaredMethod("InitSdk", Context.class, listenerCls);
            Object listener = createIdentifierListener(listenerCls);
            return (Integer) m.invoke(objSdk, context, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1008615;
    }

    private Object createIdentifierListener(Class<?> listenerCls) {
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
            String oaid = String.valueOf(object.getClass().getMethod("getOAID").invoke(object));
            String vaid = String.valueOf(object.getClass().getMethod("getVAID").invoke(object));
            String aaid = String.valueOf(object.getClass().getMethod("getAAID").invoke(object));
            object.getClass().getMethod("shutDown").invoke(object);
            if (null != _listener) {
                _listener.onIdsAvalid(true, oaid, vaid, aaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
