/*
 * Stand-in for the channel SDK's GrSmallDialog: the base of its small dialogs, built on an
 * Activity with the SDK's dialog style. On first show it builds the view (bindLayout, initView),
 * sets it and fills it (updata). After setOnOutSideListener, a touch outside the dialog calls
 * onTouchOutside instead of the default handling.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.utils.GrRUtil;

public abstract class GrSmallDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private boolean outSideListen = false;

    public GrSmallDialog(Activity activity) {
        super(activity, theme(activity));
        this.activity = activity;
    }

    private static int theme(Activity activity) {
        GrRUtil.setContext(activity);
        return GrR.style.gr_LoginDialog;
    }

    public abstract View bindLayout(LayoutInflater inflater, Bundle savedInstanceState);

    public abstract void initView(View root);

    public abstract void updata(View root);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = bindLayout(LayoutInflater.from(getContext()), savedInstanceState);
        initView(root);
        setContentView(root);
        updata(root);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setOnOutSideListener() {
        outSideListen = true;
    }

    /**
     * Called for a touch outside the dialog once setOnOutSideListener was called; closes it unless
     * a dialog decides otherwise.
     */
    public void onTouchOutside() {
        dismiss();
    }

    /**
     * Sizes the window: ratio of windowSize wide, as high as its content.
     */
    public void onStart(int windowSize, double ratio) {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setLayout((int) (windowSize * ratio), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (outSideListen && isOutside(event)) {
            onTouchOutside();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutside(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        View decor = getWindow() != null ? getWindow().peekDecorView() : null;
        if (event.getAction() != MotionEvent.ACTION_DOWN || decor == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        return x < -slop || y < -slop || x > decor.getWidth() + slop || y > decor.getHeight() + slop;
    }
}
