/*
 * Stand-in for the channel SDK's GrSDKCallBack: the results that GrAPI reports to the game.
 * Codes: init 0 = success; logout -981 = logged out; pay -962 = paid, -961 = not paid.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.bean.GrTokenBean;

import java.util.List;

public interface GrSDKCallBack {
    void onInitResult(int resultCode);

    void onDenied(int requestCode, List<String> permissions, boolean neverAsk);

    void onGranted(int requestCode, List<String> permissions, boolean allGranted);

    void onExit();

    void onLoginCancel();

    void onLoginResult(GrTokenBean tokenBean);

    void onLogoutResult(int resultCode);

    void onPayResult(int resultCode);
}
