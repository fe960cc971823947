/*
 * Adapts the tracking interface onto MLCollect: init checks for a key and starts the collector,
 * and each event method unpacks a parameter map into MLCollect's positional arguments. The key
 * check in init is the only guard, and the event methods forward to MLCollect whether or not init
 * succeeded. The lifecycle and exit hooks do nothing.
 */
package com.ellarel.sdk.fuse.track.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ellarel.sdk.collect.MLCollect;
import com.ellarel.sdk.fuse.track.TrackInterface;
import com.ellarel.sdk.utils.SPUtils;

import java.util.Map;

public class MLTrack implements TrackInterface {

    /**
     * Set only after init finds a non-empty key; it stays false when init returns early.
     */
    boolean canTrack = false;

    @Override
    public void init(Context context, Map<String, String> params) {
        // A missing or empty "key" entry logs an error and returns before MLCollect.init, so the
        // collector is never started.
        String gkey = params.get("key");
        if(TextUtils.isEmpty(gkey)) {
            Log.e("TYERROR", "警告,请配置gkey参数");
            return;
        }

        canTrack = true;
        // Reads the value stored under "adid_index", or 0 when absent, and the cast expects it to
        // have been saved as an Integer. When it is 0 the else branch passes that same 0, so both
        // branches start the collector with the stored index.
        int index = (Integer) SPUtils.get(context,"adid_index",0);
        if(index!=0) {
            // The endpoint comes from the system property ml.track_url when it is set, and
            // otherwise from the built default host.
            MLCollect.init(context,gkey, index, false, System.getProperty("ml.track_url", String.format("https://ggapi.%s", "tracking.example")));
        }else {
            MLCollect.init(context,gkey,0,false, System.getProperty("ml.track_url", String.format("https://ggapi.%s", "tracking.example")));
        }
    }

    @Override
    public void active(Context context) {
        MLCollect.active(context);
    }

    @Override
    public void reg(Context context, Map<String,Object> params) {
        // Each value is cast to String, so a non-String entry throws ClassCastException and an
        // absent key passes null. Keys must be spelled exactly as here, including "plaform".
        MLCollect.reg(context,(String)params.get("ml_track_user_name"),
                (String)params.get("ml_track_user_id"),
                (String)params.get("ml_track_server_id"),
                (String)params.get("ml_track_plaform"));
    }

    @Override
    public void login(Context context,Map<String,Object> params) {
        MLCollect.login(context,(String)params.get("ml_track_user_name"),
                (String)params.get("ml_track_user_id"),
                (String)params.get("ml_track_server_id"),
                (String)params.get("ml_track_role_id"),
                (String)params.get("ml_track_plaform"));
    }

    @Override
    public void pay(Context context,Map<String,Object> params) {
        // Amount and order fields are forwarded as strings without checks, and
        // ml_track_order_plaform and ml_track_plaform are separate entries.
        MLCollect.pay(context,(String)params.get("ml_track_user_name"),
                (String)params.get("ml_track_user_id"),
                (String)params.get("ml_track_server_id"),
                (String)params.get("ml_track_server_name"),
                (String)params.get("ml_track_role_id"),
                (String)params.get("ml_track_role_name"),
                (String)params.get("ml_track_order_id"),
                (String)params.get("ml_track_amount"),
                (String)params.get("ml_track_order_plaform"),
                (String)params.get("ml_track_plaform"));
    }

    @Override
    public void updateLevel(Context context,Map<String,Object> params) {
        // The same casting rules as reg apply, and ml_track_level and ml_track_r_c_t are passed as
        // strings.
        MLCollect.updateLevel(context,(String)params.get("ml_track_user_name"),
                (String)params.get("ml_track_user_id"),
                (String)params.get("ml_track_server_id"),
                (String)params.get("ml_track_server_name"),
                (String)params.get("ml_track_role_id"),
                (String)params.get("ml_track_role_name"),
                (String)params.get("ml_track_level"),
                (String)params.get("ml_track_r_c_t"),
                (String)params.get("ml_track_plaform"));
    }

    @Override
    public void onApplicationCreate(Context context) {

    }

    @Override
    public void callOnCreate(Activity activity) {

    }

    @Override
    public void callOnStart(Activity activity) {

    }

    @Override
    public void callOnResume(Activity activity) {

    }

    @Override
    public void callOnPause(Activity activity) {

    }

    @Override
    public void callOnStop(Activity activity) {

    }

    @Override
    public void callOnDestroy(Activity activity) {
    }

    @Override
    public void callOnRestart(Activity activity) {

    }

    @Override
    public void exitGame(Context context) {

    }
}
