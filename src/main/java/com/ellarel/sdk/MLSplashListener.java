/*
 * Single-method callback handed to MLGame.splash and forwarded to FuseManager.
 */
package com.ellarel.sdk;

public interface MLSplashListener {
    void finish();
}
