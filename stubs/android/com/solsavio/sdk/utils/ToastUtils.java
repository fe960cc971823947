/*
 * Stand-in for the channel SDK's ToastUtils: short toasts of string resources, long toasts of text.
 */
package com.solsavio.sdk.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void toastShow(int resId) {
        Toast.makeText(GrRUtil.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(GrRUtil.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
