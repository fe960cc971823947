/*
 * An Application subclass used as the solsavio IApplicationAdapter. Its attach, configuration and
 * create hooks call the framework method on this object and then the matching GrAPI method. The
 * memory, terminate and every register and unregister hook have empty bodies, so those events are
 * neither handled nor forwarded.
 */
package com.ellarel.sdk.fuse.adapter.channel.solsavio;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.solsavio.sdk.GrAPI;
import com.ellarel.sdk.fuse.adapter.IApplicationAdapter;

/**
 * Forwards application events to the solsavio SDK after the matching Application super call.
 */
public class SolsavioApplication extends Application implements IApplicationAdapter {


    @Override
    public void applicationAttachBaseContext(Context base) {
        // super.attachBaseContext sets this object's base context first; GrAPI then receives both
        // this object and the given base.
        super.attachBaseContext(base);
        GrAPI.getInstance().grOnAppAttachBaseContext(this,base);
    }

    @Override
    public void onApplicationConfigurationChanged(Configuration newConfig) {
        // The framework's configuration handling runs before the SDK sees the new configuration.
        super.onConfigurationChanged(newConfig);
        GrAPI.getInstance().grOnConfigurationChanged(newConfig);
    }

    @Override
    public void onApplicationCreate(Application application) {
        // super.onCreate runs on this adapter object, while GrAPI receives the application
        // argument rather than this.
        super.onCreate();
        Log.e("TYFUSE","onApplicationCreate");
        GrAPI.getInstance().grOnAppCreate(application);
    }

    /**
     * Low-memory, trim and terminate events are not passed to GrAPI.
     */
    @Override
    public void onApplicationLowMemory() {

    }

    @Override
    public void onApplicationRegisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {

    }

    @Override
    public void onApplicationRegisterComponentCallbacks(ComponentCallbacks callback) {

    }

    @Override
    public void onApplicationRegisterOnProvideAssistDataListener(OnProvideAssistDataListener listener) {

    }

    @Override
    public void onApplicationTerminate() {

    }

    @Override
    public void onApplicationTrimMemory(int level) {

    }

    @Override
    public void onApplicationUnregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {

    }

    @Override
    public void onApplicationUnregisterComponentCallbacks(ComponentCallbacks callback) {

    }

    @Override
    public void onApplicationUnregisterOnProvideAssistDataListener(OnProvideAssistDataListener listener) {

    }
}
