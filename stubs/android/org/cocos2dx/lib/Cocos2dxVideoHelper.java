/*
 * Stand-in for the cocos2d-x engine's Cocos2dxVideoHelper: only the flag that the game sets, which
 * says whether video views are placed below the game view.
 */
package org.cocos2dx.lib;

public class Cocos2dxVideoHelper {
    public static boolean stayOnBottom = false;
}
