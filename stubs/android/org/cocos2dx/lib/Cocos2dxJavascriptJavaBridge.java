/*
 * Stand-in for the cocos2d-x engine's Cocos2dxJavascriptJavaBridge: evalString hands a script to
 * the game's JavaScript. There is no script engine here, so each script handed over is kept, in
 * order, in a record that a test can read.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> evaluated = new ArrayList<String>();

    /**
     * Returns 1 when the script was handed to the game, 0 for an empty script.
     */
    public static int evalString(String js) {
        if (js == null || js.isEmpty()) {
            return 0;
        }
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString " + js);
        synchronized (evaluated) {
            evaluated.add(js);
        }
        return 1;
    }

    /**
     * The scripts handed to the game so far, oldest first.
     */
    public static List<String> getEvaluated() {
        synchronized (evaluated) {
            return new ArrayList<String>(evaluated);
        }
    }
}
