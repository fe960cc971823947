/*
 * Decides at construction which of three listener interface names can be loaded, then in
 * getDeviceIds hands the stored updater and class loader to a proxy class chosen by that name.
 * When no name loaded, or the proxy throws, the updater gets a failure report with null ids. The
 * static init works on its own: it reflectively calls InitEntry on a no-argument instance of a
 * library class and logs when that class or method is absent.
 */
package com.ellarel.sdk.collect.util.oaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MiitHelperManager {
    static String miitInitCls = "com.bun.miitmdid.core.JLibrary";
    public static String TAG="ml_sdk";

    /**
     * Stays empty until the constructor finds a loadable class, and empty makes getDeviceIds
     * report failure without building any proxy.
     */
    private String iIdentifierListenerCls = "";
    /**
     * The constructor probes these in array order and keeps the first that loads, so an earlier
     * entry wins when several are present.
     */
    String[] cls = {
            "com.bun.supplier.IIdentifierListener",
            "com.bun.miitmdid.core.IIdentifierListener",
            "com.bun.miitmdid.interfaces.IIdentifierListener",
    };
    private AppIdsUpdater _listener;
    private ClassLoader loader;

    public void getDeviceIds(Context context) {

        try {
            if (!TextUtils.isEmpty(iIdentifierListenerCls)) {
                // Index 0 selects MiitHelperProxy1_0_13 and index 2 selects MiitHelperProxy1_0_23;
                // index 1 falls through to MiitHelperProxy1.
                if (cls[0].equals(iIdentifierListenerCls)) {
                    new MiitHelperProxy1_0_13(_listener, this.loader).getDeviceIds(context);
                } else if (cls[2].equals(iIdentifierListenerCls)) {
                    new MiitHelperProxy1_0_23(_listener, this.loader).getDeviceIds(context);
                } else {
                    new MiitHelperProxy1(_listener, this.loader).getDeviceIds(context);
                }
            } else {
                _listener.onIdsAvalid(false, null, null, null);
            }
        } catch (Exception e) {
            // Any exception thrown by a proxy's constructor or its getDeviceIds ends in the same
            // failure callback as a missing listener class.
            _listener.onIdsAvalid(false, null, null, null);
            e.printStackTrace();
        }
    }

    /**
     * The two lookup failures log the same message; the other reflective failures only print a
     * stack trace, so callers never see an exception.
     */
    public static void init(Context context) {
        try {
            Class<?> miitCls = Class.forName(miitInitCls);
            Method initEntryMethod = miitCls.getDeclaredMethod("InitEntry", Context.class);
            Constructor<?> constructor = miitCls.getConstructor();
            initEntryMethod.invoke(constructor.newInstance(), context);

        } catch (ClassNotFoundException e) {
            Log.d(TAG,"当前版本JLibrary已经不存在");
        } catch (NoSuchMethodException e) {
            Log.d(TAG,"当前版本JLibrary已经不存在");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public MiitHelperManager(AppIdsUpdater _appIdsUpdater, ClassLoader loader) {
        _listener = _appIdsUpdater;
        this.loader = loader;
        // use the first listener interface that is present
        for (String str : cls) {
            try {
                // The one-argument Class.forName uses this class's own loader, not the loader
                // field that is later handed to the proxies.
                Class.forName(str);
                iIdentifierListenerCls = str;
                break;
            } catch (ClassNotFoundException ex) {
                Log.e(TAG, "MiitHelperManager miit helper can not load :" + ex.getMessage());
            }
        }

    }


    public interface AppIdsUpdater {
        void onIdsAvalid(boolean success, String oaid, String vaid, String aaid);
    }

}
