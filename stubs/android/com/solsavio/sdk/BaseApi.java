/*
 * Stand-in for the channel SDK's BaseApi: behaviour reports (event numbers of its screens) go to
 * the log, as there is no channel server here.
 */
package com.solsavio.sdk;

import com.solsavio.sdk.utils.LogUtil;

public class BaseApi {
    private static final BaseApi instance = new BaseApi();

    public static BaseApi getInstance() {
        return instance;
    }

    public void uploadSDKBehavior(int behavior) {
        LogUtil.i("BaseApi", "uploadSDKBehavior " + behavior);
    }
}
