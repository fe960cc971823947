/*
 * Stand-in for the channel SDK's GrWXEntryActivity: the entry that WeChat opens with its answer
 * (sign-in or payment). It hands the intent on to the channel SDK and finishes.
 */
package com.solsavio.gamesdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solsavio.sdk.GrAPI;

public class GrWXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrAPI.getInstance().grOnNewIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        GrAPI.getInstance().grOnNewIntent(intent);
        finish();
    }
}
