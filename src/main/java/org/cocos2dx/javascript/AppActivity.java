/*
 * Hosts the Cocos2d-x game and ties it to the SDK. A static instance exposes the running activity
 * to JavaBridge, and onCreate starts the SDK. Every lifecycle, result, permission and
 * configuration callback is passed on to MLGame with this activity, after the framework's own
 * handling. The back key is kept from the engine and turned into the SDK's exit flow.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ellarel.sdk.MLGame;
import com.zalneto.JavaBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: JavaBridge reaches the SDK through instance, and every lifecycle
 * callback is relayed to MLGame.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // JavaBridge reads resources and starts the SDK through instance, so it is set first.
        instance = this;
        super.onCreate(savedInstanceState);
        // initSdk runs before MLGame.onCreate, so the SDK is started before it receives its first
        // lifecycle call.
        JavaBridge.initSdk(savedInstanceState);
        MLGame.onCreate(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MLGame.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MLGame.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MLGame.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MLGame.onStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MLGame.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MLGame.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLGame.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The super call runs first, so the activity has handled the result before MLGame sees it.
        MLGame.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MLGame.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MLGame.onSaveInstanceState(this, outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results for requests made on this activity reach MLGame through this relay.
        MLGame.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handed to MLGame.exit; the game closes on the SDK's exit event (8).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MLGame.exit(this);
            return true;
        }
        // Every other key goes to the engine unchanged.
        return super.onKeyDown(keyCode, event);
    }
}
