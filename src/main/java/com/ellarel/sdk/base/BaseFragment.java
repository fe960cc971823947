/*
 * Base class for fragments shown inside MLGameActivity, plus helpers they share. buildIntent puts
 * a content (layout) name and an action into an "ml_game_extra" bundle aimed at MLGameActivity,
 * using the same keys BaseActivity.initData reads. startActivity launches through
 * startActivityForResult with request code 7000. When a child returns 990000, this fragment sets
 * the same result and finishes its activity, so screens opened this way close one after another
 * once finishAllActivity runs. The class also offers a reusable loading dialog and a toast helper
 * that works from any thread; the lifecycle overrides only call super.
 */
package com.ellarel.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ellarel.sdk.MLGameActivity;
import com.ellarel.sdk.collect.CollectConst;
import com.ellarel.sdk.utils.MRecsource;

public class BaseFragment extends Fragment {

    /**
     * Created lazily on the first showLoading and then reused, so its cancelable flag stays
     * whatever the first call chose.
     */
    Dialog dialog;

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onResume() {
        super.onResume();
    }

    public void onStart() {
        super.onStart();
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    protected final Intent buildIntent(Context context, String action) {
        return buildIntent(context, action, null);
    }

    protected final Intent buildIntent(Context context, String action, Bundle options) {
        // The default content name matches BaseActivity's default layout name.
        return buildIntent(context, "ml_fuse_aty_default", action, options);
    }

    /**
     * A bundle passed in is changed in place, and its "ml_game_content_name" and "action" entries
     * are overwritten; null gets a fresh bundle.
     */
    protected final Intent buildIntent(Context context, String content, String action, Bundle options) {
        if (null == options) {
            options = new Bundle();
        }
        options.putString("ml_game_content_name", content);
        options.putString("action", action);
        Intent in = new Intent();
        in.putExtra("ml_game_extra", options);
        in.setClass(context, MLGameActivity.class);
        return in;
    }

    protected void openFragment(String action) {
        startActivity(buildIntent(getActivity(), action));
    }

    /**
     * The dialog is dismissed before the activity finishes so it is not left attached to a closing
     * window.
     */
    protected void finishActivity() {
        hideLoading();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void finishAllActivity() {
        hideLoading();
        if (getActivity() != null) {
            // Sets 990000 so the parent's onActivityResult, in BaseFragment or BaseActivity, can
            // close its own screen as well.
            getActivity().setResult(990000);
            getActivity().finish();
        }
    }

    public void startActivity(Intent intent) {
        startActivityForResult(intent, 7000);
    }



    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (7000 == requestCode) {
            if (990000 == resultCode) {
                getActivity().setResult(990000);
                finishActivity();
            }
        }
    }

    /**
     * Empty messages are dropped. With no activity the message is only logged. On the main thread
     * it is shown at once; otherwise it is posted, and the activity is checked again inside the
     * runnable because the fragment may have detached before it runs.
     */
    protected void toast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (getActivity() == null) {
            Log.w(CollectConst.TAG, msg);
            return;
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Log.w(CollectConst.TAG, msg);
                    }
                }
            });
        }
    }


    /**
     * Returns early while the dialog is showing. cancelable is applied only when the dialog is
     * created: after showLoading(true), hideLoading and showLoading(false), the dialog is still
     * cancelable.
     */
    protected void showLoading(boolean cancelable) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (null == dialog) {
            dialog = new Dialog(getActivity(), MRecsource.getStyleId(getActivity(), "ml_Fuse_Dialog"));
            dialog.setContentView(MRecsource.getLayoutId(getActivity(), "ml_fuse_dialog_loading"));
            dialog.setCancelable(cancelable);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    protected void showLoading() {
        showLoading(true);
    }

    protected void hideLoading() {
        if (null == dialog) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Does nothing when the fragment is not attached, so the runnable is silently lost.
     */
    protected void post(Runnable run) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(run);
        }
    }

    /**
     * true lets BaseActivity carry on with default key handling; a subclass returns false to
     * swallow the key.
     */
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
