package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's JS bridge (the engine is not rebuilt here). It runs no JS:
 * it logs each script it is given under its own tag, so the console shows what reached the game.
 */
public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * Only logs the script, unlike Cocos2d-x, where evalString runs it in the JS engine.
     */
    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
