/*
 * Shows a floating-menu screen whose layout and view ids are looked up by name at run time through
 * MRecsource. Tapping the right button logs out through ListenerHolder, and tapping it or the
 * background closes the screen.
 */
package com.ellarel.sdk.fuse.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ellarel.sdk.fuse.ListenerHolder;
import com.ellarel.sdk.utils.MRecsource;

public class UActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MRecsource.getLayoutId(this, "ml_fuse_aty_float_menu"));
        findViewById(MRecsource.getId(this, "imb_btn_right")).setOnClickListener(this);
        findViewById(MRecsource.getId(this, "fl_bac")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id is looked up again on each click; any other clicked view, here the background,
        // only finishes.
        if (v.getId() == MRecsource.getId(this, "imb_btn_right")) {
            ListenerHolder.getInstance().logout();
        }
        finish();
    }
}
