/*
 * Every method logs under one tag. d and e join their arguments with single spaces before logging.
 */
package com.ellarel.sdk.utils;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class MLLog {
    private static final String TAG = "ml_sdk";

    public static void d(Object... msg) {
        // Example: d("login", 3) logs "login 3".
        Log.d(TAG, join(msg));
    }

    public static void e(Object... msg) {
        Log.e(TAG, join(msg));
    }

    public static void error(Throwable throwable) {
        // A throwable with no message logs the text "null" followed by its stack trace.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    private static String join(Object... msg) {
        StringBuilder builder = new StringBuilder();
        for (Object o : msg) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // A null argument is appended as "null".
            builder.append(o);
        }
        return builder.toString();
    }
}
