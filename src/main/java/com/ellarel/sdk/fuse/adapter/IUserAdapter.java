package com.ellarel.sdk.fuse.adapter;

import android.app.Activity;

import java.util.Map;

interface IUserAdapter {
    public static final int LOGIN_FAILD = 0;
    public static final int LOGIN_SUCCESS = 1;

    void login(Activity activity);

    void logout(Activity activity);
    /**
     * In solsavio, event is sent on as event + 1.
     */
    void updateRoleInfo(Activity activity, int event, Map<String, String> data);
}
