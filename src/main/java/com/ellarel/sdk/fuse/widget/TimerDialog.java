/*
 * Shows a loading view and, 15 seconds after show, asks its listener to handle the timeout on the
 * owner activity's UI thread. hide and dismiss cancel the pending timeout and drop the listener,
 * so a later show schedules a timeout that reaches no one.
 */
package com.ellarel.sdk.fuse.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class TimerDialog extends Dialog {

    private long defaultTime = 15000L;
    private static final int CLOSE_DIALOG= 100001;

    /**
     * Bound to the looper of the thread that constructs the dialog. When there is no owner
     * activity, the timeout message is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if(msg.what == CLOSE_DIALOG) {
                if(getOwnerActivity()!=null) {
                    getOwnerActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(listener!=null)listener.cancleByIfself(TimerDialog.this);
                        }
                    });
                }
            }
        }
    };

    private Listener listener;

    public TimerDialog(Context context,Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new LoadingView(getContext()));
    }

    @Override
    public void hide() {
        super.hide();
        handler.removeMessages(CLOSE_DIALOG);
        // Clearing the listener also covers a timeout already posted to the UI thread, because the
        // posted runnable checks the listener for null when it runs.
        listener = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeMessages(CLOSE_DIALOG);
        listener = null;
    }

    @Override
    public void show() {
        super.show();
        handler.sendEmptyMessageDelayed(CLOSE_DIALOG,defaultTime);
    }

    public interface Listener {
        void cancleByIfself(TimerDialog dialog);
    }

}
