/*
 * Declares the Activity lifecycle and result hooks that a channel adapter receives. Each hook
 * passes the host Activity except onNewIntent, which gets only the Intent. The solsavio
 * implementation forwards each hook to its SDK through GrAPI.
 */
package com.ellarel.sdk.fuse.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

interface IActivityAdapter {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration configuration);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onPause(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle bundle);

    void onStart(Activity activity);

    void onStop(Activity activity);
}
