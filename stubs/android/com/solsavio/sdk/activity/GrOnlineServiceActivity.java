/*
 * Stand-in for the channel SDK's GrOnlineServiceActivity (its online customer service page): a
 * page that tells the player how to reach the service; Back closes it.
 */
package com.solsavio.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.solsavio.sdk.utils.GrRUtil;

public class GrOnlineServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrRUtil.setContext(this);
        TextView text = new TextView(this);
        text.setText(GrRUtil.string("gr_online_service_text"));
        setContentView(text);
    }
}
