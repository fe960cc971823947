/*
 * Reads device ids by reflection. The constructor checks that the sdk class loads, and
 * getDeviceIds then runs DirectCall, which builds an sdk instance with a true argument and calls
 * its InitSdk with a dynamic-proxy listener. Ids reach the updater only when the sdk calls the
 * proxy's OnSupport: each non-Boolean argument is asked for three ids and then shut down. Each
 * failure that DirectCall checks or catches returns 1008615, which getDeviceIds turns into a
 * failure report with null ids.
 */
package com.ellarel.sdk.collect.util.oaid;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class MiitHelperProxy1_0_13 {
    String listenerClsStr = "com.bun.supplier.IIdentifierListener";
    String mdidSdkStr = "com.bun.miitmdid.core.MdidSdk";
    public static String TAG = MiitHelperProxy1_0_13.class.getName();
    private ClassLoader classLoader;
    private MiitHelperManager.AppIdsUpdater _listener;

    /**
     * Set false when the sdk class fails to load in the constructor, after which getDeviceIds
     * reports failure without trying any reflection.
     */
    private boolean canLoadOaid = true;

    public MiitHelperProxy1_0_13(MiitHelperManager.AppIdsUpdater _listener, ClassLoader _classLoader) {
        this.classLoader = _classLoader;
        this._listener = _listener;
        try {
            // The true flag runs the class's static initializers in the given loader as part of
            // this check.
            Class.forName(mdidSdkStr, true, _classLoader);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            canLoadOaid = false;
        }
    }

    public void getDeviceIds(final Context context) {

        if (false == canLoadOaid) {
            if (null != _listener) {
                _listener.onIdsAvalid(false, null, null, null);
            }
            return;
        }

        // Ids arrive only through the proxy's OnSupport callback. When the call itself fails
        // (1008615) the updater is told there are no ids.
        int errCode = DirectCall(context);
        // Any other code, including whatever InitSdk itself returns, causes no callback here, and
        // the result then depends solely on OnSupport.
        Log.d(TAG, "return value: " + String.valueOf(errCode));
        if (1008615 == errCode && null != _listener) {
            _listener.onIdsAvalid(false, null, null, null);
        }
    }

    private int DirectCall(Context context) {
        Class listenerCls = null;
        try {
            listenerCls = Class.forName(listenerClsStr, true, classLoader);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            Class sdkCls = Class.forName(mdidSdkStr, true, classLoader);
            // A listener class that failed to load leaves listenerCls null, so this test fails and
            // the method falls through to the final 1008615.
            if (sdkCls != null && listenerCls != null) {
                // Needs a public constructor taking a single boolean; true is passed to it below.
                Constructor c = sdkCls.getConstructor(boolean.class);
                if (c == null) {
                    logd( true,"not found MdidSdk Constructor");
                    return 1008615;
                }
                Object objSdk = c.newInstance(true);
                if (objSdk == null) {
                    logd( true,"Create MdidSdk Instance failed");
                    return 1008615;
                }
                // getDeclaredMethod finds InitSdk only if it is declared on sdkCls itself with
                // exactly the parameter types Context and the listener interface.
                Method m = sdkCls.getDeclaredMethod("InitSdk", Context.class, listenerCls);
                if (m == null) {
                    logd( true,"not found MdidSdk " + "InitSdk" + " function");
                    return 1008615;
                }
                Object obj = createIdentifierListener(classLoader, context);
                if (obj == null) {
                    logd( true,"not found IdentifierListener " + "InitSdk" + " function");
                    return 1008615;
                }

                // The result is returned unchanged, so an InitSdk result equal to 1008615 is also
                // reported as failure by getDeviceIds.
                int ret = (Integer) m.invoke(objSdk, context, obj);
                logd( true,"call and retvalue:" + ret);
                return ret;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached after any caught reflective exception, and when the listener class did not load.
        return 1008615;
    }

    /**
     * A dynamic proxy implements the listener interface without a compile-time dependency on it.
     * Only OnSupport is handled; any other method (hashCode, toString, equals) is answered by the
     * handler itself.
     */
    private Object createIdentifierListener(ClassLoader cl, final Context context) {
        Class listenerCls = null;
        try {
            listenerCls = Class.forName(listenerClsStr, true, cl);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (null == listenerCls)
            return null;

        // The proxy lives in loader cl and implements only listenerCls, which matches InitSdk's
        // second parameter type.
        Object ret = Proxy.newProxyInstance(cl,
                                            new Class[] {
                                                listenerCls },
                                            new InvocationHandler() {
                                                @Override
                                                public Object invoke(Object proxy, Method method, Object[] args)
                                                                throws Throwable {
                                                    Log.d(TAG, "get This name :" + method.getName());
                                                    if ("OnSupport".equals(method.getName())) {
                                                        // Boolean arguments are skipped and every other
                                                        // argument is treated as an id supplier, so
                                                        // getOaidFromObject runs once for each such
                                                        // argument.
                                                        for (Object object : args) {
                                                            Log.d(TAG, "arg name :" + object.getClass().getName());
                                                            if ("java.lang.Boolean".equals(object.getClass().getName())) {
                                                                continue;
                                                            }
                                                            getOaidFromObject(object);
                                                        }
                                                        return null;
                                                    } else {
                                                        return method.invoke(this, args);
                                                    }
                                                }
                                            });
        return ret;
    }

    /**
     * 利用反射获取该反射对象的oaid并且关闭sdk
     */
    private void getOaidFromObject(Object object) {
        try {
            Log.d(TAG, "name:" + object.getClass().getName());
            // 注意这里的方法名称为大写的OAID，否则会取不到该方法。
            Method oaidMeth = object.getClass().getDeclaredMethod("getOAID");
            //反射调用oaid方法即可获得设备的oaid
            String oaid = oaidMeth.invoke(object).toString();
            Log.d(TAG, "oaid:" + oaid);
            Method getVAID = object.getClass().getDeclaredMethod("getVAID");
            String vaid = getVAID.invoke(object).toString();
            Log.d(TAG, "vaid:" + vaid);
            Method getAAID = object.getClass().getDeclaredMethod("getAAID");
            String aaid = getAAID.invoke(object).toString();
            Log.d(TAG, "aaid:" + aaid);

            //反射获取并且关闭sdk
            Method shutDown = object.getClass().getDeclaredMethod("shutDown");
            shutDown.invoke(object);
            // This is the only place this class reports success, and it runs once for each
            // supplier argument that is processed.
            if (null != _listener) {
                _listener.onIdsAvalid(true, oaid, vaid, aaid);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs only when the flag is true, and every call in this class passes true.
     */
    public static void logd(boolean isDebugSupplier, String msg) {
        if (isDebugSupplier) {
            Log.d(TAG, msg);
        }
    }

}
