/*
 * Stand-in for the channel SDK's SkinUtils: the stand-in has only the default skin (type 0); the
 * window size of its dialogs is the shorter side of the screen, in pixels.
 */
package com.solsavio.sdk;

import android.util.DisplayMetrics;

import com.solsavio.sdk.utils.GrRUtil;

public class SkinUtils {

    public static int getSkinType() {
        return 0;
    }

    public static int getWindowSize() {
        DisplayMetrics dm = GrRUtil.getContext().getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }
}
