/*
 * Lets the progress bar be created with new instead of from a layout by running the setup an
 * inflated one gets.
 */
package com.ellarel.sdk.fuse.widget;

import android.content.Context;

import com.ellarel.sdk.widget.ChrysanthemumProgreessBar;

/**
 * The spinning dots of ChrysanthemumProgreessBar, built in code.
 */
public class LoadingView extends ChrysanthemumProgreessBar {

    public LoadingView(Context context) {
        super(context);
        // The bar starts its dot animation when inflated; built in code, start it here.
        onFinishInflate();
    }
}
