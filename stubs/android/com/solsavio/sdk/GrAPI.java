/*
 * Stand-in for the channel SDK's GrAPI, kept plain: init succeeds at once; login signs in the
 * channel user kept for this install (made on the first login) with a new token each time; logout
 * ends the session; pay answers "not paid" (-961) unless a test's own call to payNextOrder made
 * the next order pay (-962); exit confirms at once. Lifecycle relays are logged; permission
 * results go to the callback.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class GrAPI {
    private static final String TAG = "GrAPI";
    private static final String SP_USER = "gr_sdk_user";
    private static final String CHANNEL_ID = "solsavio";
    private static final GrAPI instance = new GrAPI();
    /**
     * Set only by tests: the next grPay answers paid.
     */
    private static boolean payNext = false;

    private GrSDKCallBack callBack;

    public static GrAPI getInstance() {
        return instance;
    }

    /**
     * For tests: the next order handed to grPay is paid (-962) instead of unpaid (-961).
     */
    public static void payNextOrder() {
        payNext = true;
    }

    public void grInitSDK(Activity activity, GrSDKCallBack callBack) {
        this.callBack = callBack;
        GrRUtil.setContext(activity);
        LogUtil.i(TAG, "grInitSDK");
        callBack.onInitResult(0);
    }

    public void grLogin(Activity activity) {
        if (callBack == null) {
            LogUtil.i(TAG, "grLogin before grInitSDK");
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(SP_USER, Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", null);
        if (userId == null) {
            userId = String.valueOf(10000000 + new Random().nextInt(90000000));
            sp.edit().putString("user_id", userId).putString("username", "gr" + userId).apply();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        GrTokenBean tokenBean = new GrTokenBean(true, userId, sp.getString("username", "gr" + userId), CHANNEL_ID, token);
        GrBaseInfo.getInstance().setSessionObj(tokenBean);
        callBack.onLoginResult(tokenBean);
    }

    public void grLogout(Activity activity) {
        GrBaseInfo.getInstance().setSessionObj(null);
        if (callBack != null) {
            callBack.onLogoutResult(-981);
        }
    }

    public void grPay(Activity activity, GrPayParams payParams) {
        boolean paid = payNext;
        payNext = false;
        LogUtil.i(TAG, "grPay " + payParams + (paid ? " paid" : " not paid"));
        if (callBack != null) {
            callBack.onPayResult(paid ? -962 : -961);
        }
    }

    public void grExit(Activity activity) {
        if (callBack != null) {
            callBack.onExit();
        }
    }

    public void grSubmitExtendData(Activity activity, GrUserExtraData extraData) {
        LogUtil.i(TAG, "grSubmitExtendData " + extraData);
    }

    public void grOnAppAttachBaseContext(Application application, Context base) {
        GrRUtil.setContext(base);
        LogUtil.i(TAG, "grOnAppAttachBaseContext");
    }

    public void grOnAppCreate(Application application) {
        GrRUtil.setContext(application);
        LogUtil.i(TAG, "grOnAppCreate");
    }

    public void grOnCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "grOnCreate");
    }

    public void grOnStart() {
        LogUtil.i(TAG, "grOnStart");
    }

    public void grOnRestart() {
        LogUtil.i(TAG, "grOnRestart");
    }

    public void grOnResume() {
        LogUtil.i(TAG, "grOnResume");
    }

    public void grOnPause() {
        LogUtil.i(TAG, "grOnPause");
    }

    public void grOnStop() {
        LogUtil.i(TAG, "grOnStop");
    }

    public void grOnDestroy() {
        LogUtil.i(TAG, "grOnDestroy");
    }

    public void grOnNewIntent(Intent intent) {
        LogUtil.i(TAG, "grOnNewIntent " + intent);
    }

    public void grOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        LogUtil.i(TAG, "grOnActivityResult " + requestCode + " " + resultCode);
    }

    public void grOnConfigurationChanged(Configuration newConfig) {
        LogUtil.i(TAG, "grOnConfigurationChanged");
    }

    public void grOnSaveInstanceState(Bundle outState) {
        LogUtil.i(TAG, "grOnSaveInstanceState");
    }

    /**
     * Reports the granted permissions to onGranted and the denied ones to onDenied (neverAsk when
     * the system will not ask again).
     */
    public void grOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (callBack == null) {
            return;
        }
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    neverAsk = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            callBack.onGranted(requestCode, granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callBack.onDenied(requestCode, denied, neverAsk);
        }
    }
}
