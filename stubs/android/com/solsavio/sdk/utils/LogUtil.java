/*
 * Stand-in for the channel SDK's LogUtil: android.util.Log at info level, under the SDK's tag
 * unless one is given.
 */
package com.solsavio.sdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "GrSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
