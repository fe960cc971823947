/*
 * Singleton facade that routes game calls to channel adapters, which are kept in a static map
 * keyed by channel name. loadImp must run first: it reads mlfuse.json and registers the built-in
 * "ellarel" adapter. Unless the saved "login_flat" channel is "ellarel", it also loads the first
 * listed channel adapter by reflection. init runs Init, whose success callback supplies the
 * channel that login, role updates, logout and exit then target. Splash and exit fall back to
 * "ellarel". Lifecycle and application callbacks go to every cached adapter.
 */
package com.ellarel.sdk.fuse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.MLInitParams;
import com.ellarel.sdk.MLSplashListener;
import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.bean.ChannelPayDao;
import com.ellarel.sdk.data.bean.RoleInfo;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.fuse.adapter.IAdapter;
import com.ellarel.sdk.fuse.adapter.channel.ty.IAdapterImpl;
import com.ellarel.sdk.fuse.module.init.Init;
import com.ellarel.sdk.fuse.module.pay.Pay;
import com.ellarel.sdk.fuse.track.TrackManager;
import com.ellarel.sdk.utils.SPUtils;
import com.ellarel.sdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuseManager {
    private static final String TIANYU_CHANNEL = "ellarel";
    private static FuseManager manager = new FuseManager();
    /**
     * Keyed by each adapter's getChannel value, or by "ellarel" for the built-in one. The map is
     * private and nothing in this class removes entries, so entries only accumulate through
     * loadImp.
     */
    private static final Map<String, IAdapter> CACHE_ADAPTER = new ConcurrentHashMap<>(2);
    /**
     * Channel names from the "impl" array of mlfuse.json, with empty entries dropped.
     * AdapterFactory uses only index 0.
     */
    String[] otherImpl;
    /**
     * Stays "ellarel" until Init reports success. Login and role calls made before then go to the
     * built-in adapter.
     */
    private String loadChannel = TIANYU_CHANNEL;
    /**
     * The channel whose splash is tried first. loadImp sets it to the saved "login_flat" value, so
     * the splash follows the channel chosen on the previous run.
     */
    private String splashChannel = TIANYU_CHANNEL;
    /**
     * loadFuse replaces this with optString("parnetMark"), which is "" when the key is absent, not
     * "ellarel".
     */
    String parnetMark = TIANYU_CHANNEL;

    public static FuseManager getInstance() {
        return manager;
    }

    private FuseManager() {
    }

    /**
     * Sets HttpClient's context, then parses assets/mlfuse.json. For example,
     * {"parnetMark":"ellarel","channelMark":"2","impl":["abc",""]} gives parnetMark "ellarel",
     * CHANNEL_MARK "2" and otherImpl {"abc"}. If a JSONException occurs, the trace is printed and
     * otherImpl is still built from the names collected so far, so it is non-null after this
     * method.
     */
    private void loadFuse(Context context) {
        HttpClient.getInstance().setContext(context);
        List<String> channles = new ArrayList<>();
        String fuseJson = Utils.getFromAssets(context, "mlfuse.json");
        try {
            JSONObject fuseObject = new JSONObject(fuseJson);
            parnetMark = fuseObject.optString("parnetMark");
            Common.CHANNEL_MARK = fuseObject.optString("channelMark", "1");
            JSONArray impl_array = fuseObject.optJSONArray("impl");
            if (impl_array != null) {
                for (int i = 0; i < impl_array.length(); i++) {
                    String channel = impl_array.getString(i);
                    if (!TextUtils.isEmpty(channel)) {
                        channles.add(channel);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        otherImpl = channles.toArray(new String[channles.size()]);
    }

    /**
     * 读取了mlfuse.json文件：
     * 1、加载导流渠道“ellarel”
     * 2、若SP中记录的登录渠道不是导流渠道，根据包名加载渠道接口
     * 3、将渠道接口添加到CACHE_ADAPTER
     *
     * @param context
     */
    public void loadImp(Context context) {
        loadFuse(context);
        // The built-in adapter is registered before the early return, so the splash and exit
        // fallbacks can find it on every path.
        CACHE_ADAPTER.put(TIANYU_CHANNEL, new IAdapterImpl());
        // When the recorded login channel is the built-in one, no other adapter is loaded and
        // splashChannel stays "ellarel".
        if (SPUtils.get(context, "login_flat", "").equals(TIANYU_CHANNEL)) {
            return;
        }
        // For example, a saved "abc" makes splash try the abc adapter first. On a first run the
        // value is "", no adapter is cached under "", and splash falls back to "ellarel".
        splashChannel = (String) SPUtils.get(context, "login_flat", "");
        IAdapter adapter = null;
        try {
            // A load failure is only printed. The manager then continues with the built-in adapter
            // alone.
            adapter = AdapterFactory.getInstance().loadAdapter(otherImpl);
        } catch (FuseExcaption fuseExcaption) {
            fuseExcaption.printStackTrace();
        }

        if (adapter != null) {
            // Keyed by the adapter's own getChannel value, not by the mlfuse.json entry. The
            // channel that Init returns must equal this value for login and role calls to find the
            // adapter.
            CACHE_ADAPTER.put(adapter.getChannel(), adapter);
        }
    }

    /**
     * 首先选择本地加载渠道启动页，若加载失败采用导流渠道启动页
     *
     * @param act
     * @param splashListener 启动页监听
     */
    public void splash(Activity act, MLSplashListener splashListener) {
        Log.d("MLgame", "splash");
        boolean splashShown = false;
        // splashShown stays false when no adapter is cached for splashChannel, or when that
        // adapter's Splash returns false. In both cases the built-in Splash runs, which needs
        // loadImp to have registered it.
        if (CACHE_ADAPTER.get(splashChannel) != null) {
            splashShown = CACHE_ADAPTER.get(splashChannel).Splash(act, splashListener);
        }
        //如果渠道加载失败，则采用导流渠道
        if (!splashShown) {
            CACHE_ADAPTER.get(TIANYU_CHANNEL).Splash(act, splashListener);
        }
        Log.d("MLgame", "splash:" + splashShown);

    }

    public void init(final Activity activity, final MLInitParams params, final MLEventSdkListener listener) {
        Log.d("MLgame", "init");
        //初始化事件监听,发生的事件发送至MLFuseGameSDK中
        ListenerHolder.getInstance().init(activity, listener);

        //初始化统计并上报激活
        TrackManager.getInstance().init(activity, params.getGkey());
        // Activation is reported before Init starts, so it is sent even when Init later fails.
        TrackManager.getInstance().active(activity);

        // Init gets the parnetMark read from mlfuse.json. The listener registered above must
        // already be in place, because fail reports through ListenerHolder.
        new Init(activity, params, parnetMark, new Init.InitListener() {
            @Override
            public void success(String channel) {
                // Only here does loadChannel leave "ellarel". It is also saved as "login_flat",
                // which the next loadImp reads.
                loadChannel = channel;
                SPUtils.put(activity, "login_flat", loadChannel);
                // If the last run had recorded "ellarel", the channel adapter was not loaded. The
                // restart reloads it using the value just saved.
                if (CACHE_ADAPTER.get(loadChannel) != null) {
                    // The channel adapter receives the game's init params as a map, together with
                    // the same event listener.
                    CACHE_ADAPTER.get(loadChannel).init(activity, params.toMap(), listener);
                } else {
                    // In this branch the channel adapter is not initialised, and the dialog offers
                    // only a relaunch.
                    new AlertDialog.Builder(activity).setTitle("提示").setMessage("游戏需要重启才能继续进行游戏，是否重启？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.relaunchApp(activity, true);
                        }
                    }).show();
                }
            }

            @Override
            public void fail(String msg) {
                ListenerHolder.getInstance().initfail(msg);
            }

            @Override
            public void update() {
                // Sent straight to MLFuseGameSDK with 800 as the third argument. ListenerHolder's
                // pay events pass 500, and its init events pass 100.
                Bundle data = new Bundle();
                data.putString("ml_msg", "游戏包更新");
                MLFuseGameSDK.getInstance().sendEvent(MLEventSdkListener.EVENT_UPDATE, data, 800);

            }
        }).init();

    }

    public void login(final Activity activity) {
        Log.d("MLgame", "login");
        // Unlike exit, login has no fallback to "ellarel". When the Init channel has no cached
        // adapter, it asks for a relaunch instead.
        if (CACHE_ADAPTER.get(loadChannel) != null) {
            CACHE_ADAPTER.get(loadChannel).login(activity);
        } else {
            new AlertDialog.Builder(activity).setTitle("提示").setMessage("游戏加载完成，但是需要重启才能继续进行游戏，是否重启？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Utils.relaunchApp(activity, true);
                }
            }).show();
        }

    }

    public void recharge(final Activity activity, final Map<String, String> maps) {
        Log.d("MLgame", "recharge");
        // Pay looks up the pay configuration using parnetMark. Its success callback names the
        // channel to pay through, which need not equal loadChannel. maps is changed in place, so
        // the caller's map gains "ml_trade_no" and "ml_pay_params".
        new Pay(activity, parnetMark, maps, new Pay.Listener() {
            @Override
            public void success(String channel, ChannelPayDao data) {
                //把相应渠道的参数放入map中

                maps.put("ml_trade_no", data.getTradeNo());
                maps.put("ml_pay_params", data.getPayParams());
                // If no adapter is cached for the returned channel, the call ends here and no pay
                // event is sent.
                if (CACHE_ADAPTER.get(channel) != null) {
                    CACHE_ADAPTER.get(channel).pay(activity, maps);
                }
            }

            @Override
            public void fail(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    Log.d("MLFUSE", msg);
                }
                // The game always receives the same fixed message. msg is only logged, and only
                // when it is non-empty.
                ListenerHolder.getInstance().payFail("拉起订单失败");
            }

            @Override
            public Map<String, Object> getPayExtrand() {
                // Extra pay fields come from the adapter keyed by parnetMark, not by loadChannel.
                // This returns null when that key has no adapter, for example when mlfuse.json has
                // no "parnetMark" and the key is "".
                if (CACHE_ADAPTER.get(parnetMark) != null) {
                    return CACHE_ADAPTER.get(parnetMark).getExtrandMap(maps);
                }
                return null;
            }
        }).getpayConfig();

    }

    public void sendRoleInfo(Context context, Map<String, String> params, int type) {
        Log.d("MLgame", String.format("type:%s , data: %s", type, new JSONObject(params).toString()));
        // getRoleInfo may rewrite "ml_role_create_time" inside params. The callers below then pass
        // that same changed map to the channel adapter.
        RoleInfo roleInfo = getRoleInfo(params);
        Map<String, String> tyData = UserInfoManager.getInfoManager().getTyData();
        String username = null;
        // The username is taken first from the login data stored by
        // ListenerHolder.loginForChannel, and otherwise from the repository's cached user. If
        // neither gives a non-empty name, tracking is skipped, so role events before login are not
        // tracked.
        if (tyData != null) {
            username = tyData.get("username");
        } else if (UserRepository.getInstance().getCacheUser() != null) {
            // the built-in channel's own login screens keep the logged-in user here
            username = UserRepository.getInstance().getCacheUser().getPayOrTrackOrForGameUsername();
        }

        // type is 1, 2 or 3 from createRole, enterServer and levelUp, or any value passed to
        // updateRoleInfo. It is sent as a string.
        if (!TextUtils.isEmpty(username))
            TrackManager.getInstance().updateLevel(context, username, roleInfo.getUid(), roleInfo.getServerId(), roleInfo.getServerName(), roleInfo.getRoleId(), roleInfo.getRoleName(), roleInfo.getRoleLevel(), roleInfo.getRoleCreateTime(), parnetMark, String.valueOf(type));
    }

    RoleInfo getRoleInfo(Map<String, String> params) {
        String user_id = params.get("ml_user_id");
        String role_id = params.get("ml_role_id");
        String role_name = params.get("ml_role_name");
        String role_level = params.get("ml_role_level");
        String server_id = params.get("ml_server_id");
        String server_name = params.get("ml_server_name");
        String role_vip = params.get("ml_role_vip");
        String role_balance = params.get("ml_balance");
        String role_create_time = params.get("ml_role_create_time");
        // Any 13-character value is cut to its first 10 characters, so "1234567890123" becomes
        // "1234567890". The result is written back into params. A missing "ml_role_create_time"
        // throws NullPointerException here.
        if (role_create_time.length() == 13) {
            role_create_time = role_create_time.substring(0, 10);
            params.put("ml_role_create_time", role_create_time);
        }
        String mPaty_name = params.get("ml_party_name");
        return new RoleInfo(user_id, role_id, role_name, role_level, server_id, server_name, role_vip, role_balance, role_create_time, mPaty_name);
    }

    public void createRole(Activity activity, Map<String, String> params) {
        // Tracking runs before the channel adapter is told, so the adapter receives params after
        // the timestamp trim.
        sendRoleInfo(activity, params, 1);
        if (CACHE_ADAPTER.get(loadChannel) != null) {
            CACHE_ADAPTER.get(loadChannel).updateRoleInfo(activity, 1, params);
        }
    }

    public void enterServer(Activity activity, Map<String, String> params) {
        // Same flow as createRole, with type 2.
        sendRoleInfo(activity, params, 2);
        if (CACHE_ADAPTER.get(loadChannel) != null) {
            CACHE_ADAPTER.get(loadChannel).updateRoleInfo(activity, 2, params);
        }

    }

    public void levelUp(Activity activity, Map<String, String> params) {
        // Same flow as createRole, with type 3.
        sendRoleInfo(activity, params, 3);
        if (CACHE_ADAPTER.get(loadChannel) != null) {
            CACHE_ADAPTER.get(loadChannel).updateRoleInfo(activity, 3, params);
        }
    }

    public void updateRoleInfo(Activity activity, int type, Map<String, String> params) {
        // General form of the three methods above. type is passed unchanged to both tracking and
        // the adapter.
        sendRoleInfo(activity, params, type);
        if (CACHE_ADAPTER.get(loadChannel) != null) {
            CACHE_ADAPTER.get(loadChannel).updateRoleInfo(activity, type, params);
        }

    }

    public void exit(Activity activity) {
        // success stays false when no adapter is cached for loadChannel, or when that adapter's
        // exit returns false. Either way the built-in adapter's exit is then called.
        boolean success = false;
        if (CACHE_ADAPTER.get(loadChannel) != null) {
            success = CACHE_ADAPTER.get(loadChannel).exit(activity);
        }
        if (!success) {
            CACHE_ADAPTER.get(TIANYU_CHANNEL).exit(activity);
        }
    }

    public void logout(Activity activity) {
        // There is no fallback here. If loadChannel has no cached adapter, the call does nothing.
        if (CACHE_ADAPTER.get(loadChannel) != null) {
            CACHE_ADAPTER.get(loadChannel).logout(activity);
        }
    }

    public void expandInterface(Activity activity, String funcName, String params) {
        // Like logout, this is dropped when loadChannel has no cached adapter.
        if (CACHE_ADAPTER.get(loadChannel) != null) {
            CACHE_ADAPTER.get(loadChannel).expandInterface(activity, funcName, params);
        }
    }


    public void onCreate(Activity activity) {
        // Goes to every cached adapter, not only loadChannel's, so the built-in adapter also gets
        // lifecycle calls while another channel is active. Order follows the map's iteration, not
        // the order of insertion.
        for (String channel : CACHE_ADAPTER.keySet()) {
            CACHE_ADAPTER.get(channel).onCreate(activity);
        }
    }

    public void onRestart(Activity activity) {
        for (String channel : CACHE_ADAPTER.keySet()) {
            CACHE_ADAPTER.get(channel).onRestart(activity);
        }
    }

    public void onResume(Activity activity) {
        for (String channel : CACHE_ADAPTER.keySet()) {
            CACHE_ADAPTER.get(channel).onResume(activity);
        }
    }
    public void onStart(Activity activity) {
        for (String channel : CACHE_ADAPTER.keySet()) {
            CACHE_ADAPTER.get(channel).onStart(activity);
        }
    }
    public void onStop(Activity activity) {
        for (String channel : CACHE_ADAPTER.keySet()) {
            CACHE_ADAPTER.get(channel).onStop(activity);
        }
    }
    public void onPause(Activity activity) {
        for (String channel : CACHE_ADAPTER.keySet()) {
            CACHE_ADAPTER.get(channel).onPause(activity);
        }
    }
    public void onDestroy(Activity activity) {
        for (String channel : CACHE_ADAPTER.keySet()) {
            CACHE_ADAPTER.get(channel).onDestroy(activity);
        }
    }
    public void onNewIntent(Activity activity, Intent intent) {
        for (String channel : CACHE_ADAPTER.keySet()) {
            // Adapters receive only the Intent; the activity is not passed on.
            CACHE_ADAPTER.get(channel).onNewIntent(intent);
        }
    }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (String channel : CACHE_ADAPTER.keySet()) {
            CACHE_ADAPTER.get(channel).onActivityResult(activity,requestCode, resultCode, data);
        }
    }
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        for (String channel : CACHE_ADAPTER.keySet()) {
            CACHE_ADAPTER.get(channel).onConfigurationChanged(activity, newConfig);
        }
    }
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        for (String channel : CACHE_ADAPTER.keySet()) {
            CACHE_ADAPTER.get(channel).onSaveInstanceState(activity, outState);
        }
    }
    /* 以下是application相关调用
     *
     */


    public void onApplicationConfigurationChanged(Configuration newConfig) {
        // Application callbacks are optional per adapter: adapters whose getApplicationAdapter
        // returns null are skipped.
        for (String channel : CACHE_ADAPTER.keySet()) {
            IAdapter adapter = CACHE_ADAPTER.get(channel);
            if (adapter.getApplicationAdapter() != null) {
                adapter.getApplicationAdapter().onApplicationConfigurationChanged(newConfig);
            }
        }
    }

    public void onApplicationCreate(Application application) {
        for (String channel : CACHE_ADAPTER.keySet()) {
            IAdapter adapter = CACHE_ADAPTER.get(channel);
            if (adapter.getApplicationAdapter() != null) {
                adapter.getApplicationAdapter().onApplicationCreate(application);
            }
        }
    }

    public void applicationAttachBaseContext(Context base) {
        // Only adapters already cached get this. Before loadImp runs, the map is empty and the
        // call reaches no adapter.
        for (String channel : CACHE_ADAPTER.keySet()) {
            IAdapter adapter = CACHE_ADAPTER.get(channel);
            if (adapter.getApplicationAdapter() != null) {
                adapter.getApplicationAdapter().applicationAttachBaseContext(base);
            }
        }
    }

    public void onApplicationTerminate() {
        for (String channel : CACHE_ADAPTER.keySet()) {
            IAdapter adapter = CACHE_ADAPTER.get(channel);
            if (adapter.getApplicationAdapter() != null) {
                adapter.getApplicationAdapter().onApplicationTerminate();
            }
        }
    }

    public void onLowMemory() {
        for (String channel : CACHE_ADAPTER.keySet()) {
            IAdapter adapter = CACHE_ADAPTER.get(channel);
            if (adapter.getApplicationAdapter() != null) {
                adapter.getApplicationAdapter().onApplicationLowMemory();
            }
        }
    }

    public void onTrimMemory(int level) {
        for (String channel : CACHE_ADAPTER.keySet()) {
            IAdapter adapter = CACHE_ADAPTER.get(channel);
            if (adapter.getApplicationAdapter() != null) {
                adapter.getApplicationAdapter().onApplicationTrimMemory(level);
            }
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){
        // Forwarded to every cached adapter, like the lifecycle callbacks.
        for (String channel : CACHE_ADAPTER.keySet()) {
            CACHE_ADAPTER.get(channel).onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

}
