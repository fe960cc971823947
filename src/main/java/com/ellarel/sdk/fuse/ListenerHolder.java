/*
 * Turns SDK and channel outcomes into events for the game by forwarding them to MLFuseGameSDK,
 * which holds the listener set in init. Most methods wrap a message in a Bundle under "ml_msg" and
 * call sendEvent. loginForChannel instead posts the channel's login data to the platform login
 * URL. On a successful reply it stores the login data, tracks the login and saves a PlatformUser
 * before reporting success. init must run before loginForChannel, because the tracking call uses
 * the context that init stores.
 */
package com.ellarel.sdk.fuse;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.JsonAnlysis;
import com.ellarel.sdk.data.MyCallBack;
import com.ellarel.sdk.data.RequestParamsUtils;
import com.ellarel.sdk.data.bean.LoginDao;
import com.ellarel.sdk.data.bean.PlatformUser;
import com.ellarel.sdk.data.source.PlatformUserRespository;
import com.ellarel.sdk.fuse.track.TrackManager;
import com.ellarel.sdk.utils.CacheMemoryUtils;
import com.ellarel.sdk.utils.MLLog;

import java.util.Map;

import org.json.JSONObject;

public class ListenerHolder {

    private static ListenerHolder instance;
    /**
     * Static so the asynchronous login callback can use it. It is set only by init.
     */
    private static Context applicationContext;
    /**
     * Passed as the third sendEvent argument for pay success, fail and unknown. The init events
     * pass 100 instead.
     */
    private static final long daley_time = 500;


    private ListenerHolder() {

    }

    public static ListenerHolder getInstance() {
        if (instance == null) {
            // Creation is guarded by the class lock, so concurrent first calls end up with a
            // single instance.
            synchronized (ListenerHolder.class) {
                if (instance == null) {
                    instance = new ListenerHolder();
                }
            }

        }
        return instance;
    }

    public void init(Context context, MLEventSdkListener listener) {
        // Stores the application context rather than the Activity, so it stays usable after the
        // calling activity ends.
        applicationContext = context.getApplicationContext();
        MLFuseGameSDK.getInstance().setListener(listener);
    }


    public void initSuccess(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("ml_msg", msg);
        // Event codes: 1 init success, 2 init fail, 5 pay success, 6 pay fail, 7 pay unknown. Login
        // results use 3 success and 4 fail.
        MLFuseGameSDK.getInstance().sendEvent(MLEventSdkListener.EVENT_INIT_SUCCESS, bundle, 100);
    }

    public void initfail(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("ml_msg", msg);
        MLFuseGameSDK.getInstance().sendEvent(MLEventSdkListener.EVENT_INIT_FAIL, bundle, 100);
    }

    public void loginForChannel(final Map<String, String> data, final String channel) {
        String openId = data.get("openId");
        final String accessToken = data.get("accessToken");
        final String platform = data.get("platform");
        // The whole data map, including openId and accessToken, is also sent as the last login
        // parameter. It is Base64-encoded with NO_WRAP, so the text has no line breaks.
        final JSONObject jsonObject = new JSONObject(data);
        MLLog.d(jsonObject);
        String string = jsonObject.toString();
        if (string == null) {
            string = "[]";
        }

        // Common.appId, Common.appKey and Common.CHANNEL_MARK are read at call time, so they must
        // be set before any channel login.
        Map<String, Object> params =RequestParamsUtils.getLoginParams(Common.appId, openId, accessToken, channel, platform, Common.CHANNEL_MARK, new String(Base64.encode(string.getBytes(), Base64.NO_WRAP)));
        // The request is enqueued: the method returns at once, and fail or response runs later.
        HttpClient.getInstance().post(URL.PLATFORM_LOGIN, Common.appKey, params, null).enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void fail(Exception e) {
                e.printStackTrace();
                // A request failure reports empty uid, username and token, together with the
                // exception's message.
                MLFuseGameSDK.getInstance().sendLogin(MLEventSdkListener.EVENT_LOGIN_FAIL, "", "", "", e.getMessage());
            }

            @Override
            public void response(JSONObject response) {
                LoginDao loginDao = JsonAnlysis.buildLoginDao(response);
                Log.d("MLFUSE", "LOGIN:" + loginDao.isSuccess() + " " + loginDao.getMsg());
                if (loginDao.isSuccess()) {
                    // The stored login data is what FuseManager.sendRoleInfo later reads to get
                    // the tracking username.
                    UserInfoManager.getInfoManager().updateTyData(loginDao.toMap());
                    TrackManager.getInstance().login(applicationContext, loginDao.getUsername(), loginDao.getUid(), "", "", channel);

                    // Whether "nick_name" is present decides which PlatformUser constructor is
                    // used. Both pass 0 as the sixth argument.
                    if (data.containsKey("nick_name")) {
                        PlatformUserRespository.getInstance().save(new PlatformUser(loginDao.getUid(), loginDao.getUsername(), loginDao.getAccessToken(),
                                channel, platform, 0, data.get("nick_name")));
                    } else {
                        PlatformUserRespository.getInstance().save(new PlatformUser(loginDao.getUid(), loginDao.getUsername(), loginDao.getAccessToken(), channel, platform, 0));
                    }
                    // The game receives the server's access token from the reply, not the
                    // accessToken the channel supplied.
                    MLFuseGameSDK.getInstance().sendLogin(MLEventSdkListener.EVENT_LOGIN_SUCCESS, loginDao.getUid(), loginDao.getUsername(), loginDao.getServerAccessToken(), "");
                } else {
                    MLFuseGameSDK.getInstance().sendLogin(MLEventSdkListener.EVENT_LOGIN_FAIL, "", "", "", loginDao.getMsg());
                }
            }
        });
    }

    public void loginFailForChannel(String msg) {

        MLFuseGameSDK.getInstance().sendLogin(MLEventSdkListener.EVENT_LOGIN_FAIL, "", "", "", msg);
    }

    public void payFail(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("ml_msg", msg);
        MLFuseGameSDK.getInstance().sendEvent(MLEventSdkListener.EVENT_PAY_FAIL, bundle, daley_time);
    }

    public void payUnknown(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("ml_msg", msg);
        MLFuseGameSDK.getInstance().sendEvent(MLEventSdkListener.EVENT_PAY_UNKNOWN, bundle, daley_time);
    }

    public void logout() {
        // Clears the in-memory cache before the game is notified of the logout.
        CacheMemoryUtils.getInstance().clear();
        MLFuseGameSDK.getInstance().sendLogout();
    }


    public void exitSuccess() {
        MLFuseGameSDK.getInstance().sendExit(MLEventSdkListener.EVENT_EXIT_SUCCESS);
    }


    public void exitFail() {
        MLFuseGameSDK.getInstance().sendExit(MLEventSdkListener.EVENT_EXIT_FAIL);
    }

    public void paySuccess(String orderId) {
        Bundle data = new Bundle();
        data.putString("ml_order_id", orderId);
        // Unlike the other pay events, the Bundle carries the order id under "ml_order_id" rather
        // than a message.
        MLFuseGameSDK.getInstance().sendEvent(MLEventSdkListener.EVENT_PAY_SUCCESS, data, ListenerHolder.daley_time);
    }
}
