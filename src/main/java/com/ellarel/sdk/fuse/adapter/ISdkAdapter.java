package com.ellarel.sdk.fuse.adapter;

import android.app.Activity;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.MLSplashListener;

import java.util.Map;

interface ISdkAdapter {
    void expandInterface(Activity activity, String funcName, String params);


    void init(Activity activity, Map<String, Object> data, MLEventSdkListener listener);

    /**
     * The solsavio adapter returns false here.
     */
    boolean Splash(Activity activity, MLSplashListener listener);
    /**
     * The solsavio adapter returns true after calling its SDK exit.
     */
    boolean exit(Activity activity);
}
