/*
 * Lets a subclass claim a URL by overriding doCheckUrl. A true result stops the load, and false
 * leaves the decision to the platform default.
 */
package com.ellarel.sdk.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Gives each URL to doCheckUrl first; the WebView loads only what it did not take.
 */
public class BaseWebViewClient extends WebViewClient {

    /**
     * True when the URL was handled here and the WebView must not load it.
     */
    protected boolean doCheckUrl(WebView view, String url) {
        // The default claims nothing, so a plain instance loads every URL as WebViewClient would.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Asked first, so a claimed URL never reaches the default handling.
        if (doCheckUrl(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
