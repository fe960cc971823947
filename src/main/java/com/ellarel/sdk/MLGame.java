/*
 * Static entry point the game calls into. Every method hands its arguments unchanged to the
 * FuseManager singleton, covering splash, init, login, recharge, role reporting, exit, logout and
 * the host Activity's lifecycle and result callbacks. It holds no state, so any required call
 * order is FuseManager's. Because the lifecycle methods only forward, FuseManager sees an Activity
 * event only if the host Activity calls the matching method from its own override.
 */
package com.ellarel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.ellarel.sdk.fuse.FuseManager;

import java.util.Map;

public class MLGame {

    public static void splash(Activity activity, MLSplashListener listener) {
        FuseManager.getInstance().splash(activity, listener);
    }

    /**
     * params carries the app credentials as an MLInitParams, and listener is typed to receive the
     * MLEventSdkListener event codes.
     */
    public static void init(Activity activity, MLInitParams params, MLEventSdkListener listener) {
        FuseManager.getInstance().init(activity, params, listener);
    }

    public static void login(Activity activity) {
        FuseManager.getInstance().login(activity);
    }

    public static void recharge(Activity activity, Map<String, String> params) {
        FuseManager.getInstance().recharge(activity, params);
    }

    /**
     * createRole, enterServer and levelUp each forward a plain string map; nothing here checks
     * which keys it contains.
     */
    public static void createRole(Activity activity, Map<String, String> map) {
        FuseManager.getInstance().createRole(activity, map);
    }

    public static void enterServer(Activity activity, Map<String, String> map) {
        FuseManager.getInstance().enterServer(activity, map);
    }

    public static void levelUp(Activity activity, Map<String, String> map) {
        FuseManager.getInstance().levelUp(activity, map);
    }

    /**
     * The int event is passed through as given, with no range check in this class.
     */
    public static void updateRoleInfo(Activity activity, int event, Map<String, String> map) {
        FuseManager.getInstance().updateRoleInfo(activity, event, map);
    }

    public static void exit(Activity activity) {
        FuseManager.getInstance().exit(activity);
    }

    public static void logout(Activity activity) {
        FuseManager.getInstance().logout(activity);
    }

    /**
     * Logs key and param under tag MLGAME before forwarding; String.format prints a null argument
     * as the text null rather than throwing.
     */
    public static void expandInterface(Activity activity, String key, String param) {
        Log.d("MLGAME", String.format("expandInterface: %s %s", key, param));
        FuseManager.getInstance().expandInterface(activity, key, param);
    }

    /**
     * Each lifecycle forwarder runs whenever called, with no check here that init ran first or
     * that calls arrive in lifecycle order.
     */
    public static void onCreate(Activity activity) {
        FuseManager.getInstance().onCreate(activity);
    }

    public static void onRestart(Activity activity) {
        FuseManager.getInstance().onRestart(activity);
    }

    public static void onResume(Activity activity) {
        FuseManager.getInstance().onResume(activity);
    }

    public static void onStart(Activity activity) {
        FuseManager.getInstance().onStart(activity);
    }

    public static void onStop(Activity activity) {
        FuseManager.getInstance().onStop(activity);
    }

    public static void onPause(Activity activity) {
        FuseManager.getInstance().onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        FuseManager.getInstance().onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        FuseManager.getInstance().onNewIntent(activity, intent);
    }

    /**
     * requestCode, resultCode and data pass through untouched, leaving any matching of results to
     * requests to FuseManager.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        FuseManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        FuseManager.getInstance().onConfigurationChanged(activity, newConfig);
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        FuseManager.getInstance().onSaveInstanceState(activity, outState);
    }

    /**
     * The permissions and grantResults arrays are passed by reference, not copied.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        FuseManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
