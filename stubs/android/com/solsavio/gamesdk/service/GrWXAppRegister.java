/*
 * Stand-in for the channel SDK's GrWXAppRegister: the receiver of WeChat's "refresh app"
 * broadcast, on which the app registers with WeChat again. There is no WeChat here, so the
 * broadcast is only logged.
 */
package com.solsavio.gamesdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsavio.sdk.utils.LogUtil;

public class GrWXAppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i("GrWXAppRegister", "register with WeChat on " + intent.getAction());
    }
}
