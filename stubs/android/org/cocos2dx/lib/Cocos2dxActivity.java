/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity: the activity that hosts the game. Here the
 * game thread is the main looper, so a task handed to runOnGLThread runs there, after the caller
 * returns.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x queues the runnable on its GL render thread instead.
        glHandler.post(runnable);
    }
}
