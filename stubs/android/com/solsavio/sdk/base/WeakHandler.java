/*
 * Stand-in for the channel SDK's WeakHandler: a main-looper Handler that holds its callback only
 * weakly, so a dialog that sends to it does not keep the receiver alive.
 */
package com.solsavio.sdk.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler {
    private final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        final WeakReference<Handler.Callback> ref = new WeakReference<Handler.Callback>(callback);
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Handler.Callback c = ref.get();
                return c != null && c.handleMessage(msg);
            }
        });
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }
}
