/*
 * Hands login, logout and exit results to the game through a single registered MLEventSdkListener
 * held by a lazily created shared instance. Login and exit events are posted to the main looper
 * after a delay, while logout calls the listener at once on the calling thread. Logout and
 * successful exit clear the UserRepository cache first.
 */
package com.ellarel.sdk.fuse;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.data.source.UserRepository;

/**
 * @文件描述： 用于将玩家数据传递给游戏方
 */
public class MLFuseGameSDK {

    private static final int DALEY_TIME = 800;

    private static MLFuseGameSDK tyFuseGameSDK = null;

    public static MLFuseGameSDK getInstance() {
        if (tyFuseGameSDK == null) {
            synchronized (MLFuseGameSDK.class) {
                if (tyFuseGameSDK == null) {
                    tyFuseGameSDK = new MLFuseGameSDK();
                }
            }
        }
        return tyFuseGameSDK;
    }

    private MLEventSdkListener listener;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setListener(MLEventSdkListener listener) {
        this.listener = listener;
    }

    public boolean sendEvent(final int code, final Bundle bundle, long daley) {
        // Delays below 100 ms are raised to 100, so 0 becomes 100 while 800 or 1500 pass
        // unchanged.
        final long finalDaley = daley < 100 ? 100 : daley;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the task runs, not when it is posted, so a listener
                // set during the delay still receives the event.
                if (listener != null) {
                    listener.event(code, bundle);
                } else {
                    Log.e("MLgame", "listener is NULL");
                }
            }
        }, finalDaley);
        return true;
    }

    /**
     * 给游戏方用户信息，若token为null或者""则表示登录失败并且会将msg传给游戏方
     */
    public boolean sendLogin(int code, String uid, String uname, String token, String msg) {
        Bundle bundle = new Bundle();
        // A null or empty token marks failure: the bundle then holds only ml_msg and none of the
        // user keys.
        if (token == null || "".equals(token)) {
            bundle.putString("ml_msg", msg);
        } else {
            bundle.putString("ml_user_id", uid);
            bundle.putString("ml_user_name", uname);
            bundle.putString("ml_user_toke", token);
        }
        return sendEvent(code, bundle, DALEY_TIME);
    }

    public boolean sendLogin(int code, String uid, String uname, String token) {
        return sendLogin(code, uid, uname, token, "登陆失败..");
    }

    /**
     * 给游戏方登出，并清理token等信息
     */
    public boolean sendLogout() {
        // Without a listener nothing is cleared and false is returned.
        if (listener != null) {
            UserRepository.getInstance().clearCache();
            // 11: 登出事件
            listener.event(MLEventSdkListener.EVENT_LOGOUT, null);
            return true;
        } else {
            return false;
        }
    }

    public boolean sendExit(int code) {
        if (listener != null) {
            // 事件码为8时清理缓存
            if (code == MLEventSdkListener.EVENT_EXIT_SUCCESS) {
                UserRepository.getInstance().clearCache();
            }

            sendEvent(code, null, 1500);
            return true;
        } else {
            return false;
        }
    }
}
