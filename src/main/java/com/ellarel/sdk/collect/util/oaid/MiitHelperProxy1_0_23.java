/*
 * Targets a newer layout of the identifier SDK. It keeps the parent's proxy and reporting path and
 * changes only how the SDK is started and that no shutdown call is made.
 */
package com.ellarel.sdk.collect.util.oaid;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Works with the interface at cls[2] in MiitHelperManager,
 * "com.bun.miitmdid.interfaces.IIdentifierListener", through the static MdidSdkHelper.InitSdk.
 * All by reflection: without the SDK it reports no ids.
 */
class MiitHelperProxy1_0_23 extends MiitHelperProxy1 {

    /**
     * The parent constructor checks that MdidSdkHelper loads, so canLoadOaid reflects this class
     * rather than MdidSdk.
     */
    public MiitHelperProxy1_0_23(MiitHelperManager.AppIdsUpdater _listener, ClassLoader _classLoader) {
        super(_listener, _classLoader, "com.bun.miitmdid.interfaces.IIdentifierListener", "com.bun.miitmdid.core.MdidSdkHelper");
    }

    /**
     * InitSdk is static here, so it is invoked on null with no instance built. The second argument
     * is passed as true.
     */
    @Override
    int initSdk(Context context, Class<?> helperCls, Class<?> listenerCls, Object listener) throws Exception {
        Method m = helperCls.getDeclaredMethod("InitSdk", Context.class, boolean.class, listenerCls);
        return (Integer) m.invoke(null, context, true, listener);
    }

    /** This version's supplier has no shutDown. */
    @Override
    void shutDown(Object supplier) {
    }
}
