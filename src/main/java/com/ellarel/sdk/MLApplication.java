/*
 * Forwards process-level lifecycle callbacks to shared singletons. While the base context is
 * attached, it loads TrackManager and FuseManager. In onCreate, TYData, TrackManager and
 * FuseManager are set up in that order. Configuration, termination and memory events then go only
 * to FuseManager.
 */
package com.ellarel.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ellarel.sdk.data.database.TYData;
import com.ellarel.sdk.fuse.FuseManager;
import com.ellarel.sdk.fuse.track.TrackManager;

public class MLApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // The super call comes first so the base context is set before any manager receives it.
        super.attachBaseContext(base);
        TrackManager.getInstance().loadCls(base);
        // loadImp gets this Application object, while the next call gets the raw base context.
        FuseManager.getInstance().loadImp(this);
        FuseManager.getInstance().applicationAttachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FuseManager.getInstance().onApplicationConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // TYData is initialised before both managers' onCreate hooks, so it is ready when they
        // run.
        TYData.getInstance().init(this);
        TrackManager.getInstance().onApplicationCreate(this);
        FuseManager.getInstance().onApplicationCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        FuseManager.getInstance().onApplicationTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        FuseManager.getInstance().onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        FuseManager.getInstance().onTrimMemory(level);
    }
}
