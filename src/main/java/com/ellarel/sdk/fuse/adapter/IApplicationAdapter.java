/*
 * Declares the Application-level hooks that a channel adapter exposes through
 * IAdapter.getApplicationAdapter: attach, create, configuration, memory and terminate events, plus
 * deprecated register and unregister pairs. The onApplication names differ from Application's own
 * methods, so an implementation that extends Application, as SolsavioApplication does, reaches the
 * framework methods through super.
 */
package com.ellarel.sdk.fuse.adapter;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationAdapter {
    void applicationAttachBaseContext(Context base);

    void onApplicationConfigurationChanged(Configuration newConfig);

    void onApplicationCreate(Application application);

    void onApplicationLowMemory();

    /**
     * The deprecated register and unregister hooks are left empty by the solsavio adapter, so nothing
     * is registered through them.
     */
    @Deprecated
    void onApplicationRegisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);

    @Deprecated
    void onApplicationRegisterComponentCallbacks(ComponentCallbacks callback);

    @Deprecated
    void onApplicationRegisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener listener);

    void onApplicationTerminate();

    /**
     * level is the trim level the host receives; the solsavio implementation ignores it.
     */
    void onApplicationTrimMemory(int level);

    @Deprecated
    void onApplicationUnregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);

    @Deprecated
    void onApplicationUnregisterComponentCallbacks(ComponentCallbacks callback);

    @Deprecated
    void onApplicationUnregisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener listener);
}
