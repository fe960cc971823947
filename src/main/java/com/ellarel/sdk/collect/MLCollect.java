/*
 * Reports game events (activation, registration, login, payment and level-up) and checks for
 * updates. Each event map comes from RequestMap, is signed by RequestUtils.buildMap with the
 * secret passed to init, and is posted as a data/sign pair. init must run first: it stores the
 * secret and the application context, reads gid and adid from the bundled mlcollect.json, and on a
 * background thread hands up to 20 stored records to TYHandler for resending. A new event that
 * fails to send is queued through the handler and written to the local database. A stored record
 * that is resent successfully is deleted from the database, while a failed resend leaves its row
 * for the next init.
 */
package com.ellarel.sdk.collect;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ellarel.sdk.collect.util.CommonUtil;
import com.ellarel.sdk.collect.util.HttpNetworkUtil;
import com.ellarel.sdk.collect.util.RequestUtils;
import com.ellarel.sdk.collect.util.SPUtils;
import com.ellarel.sdk.collect.util.TYDatabaseUtil;
import com.ellarel.sdk.collect.util.TYDatabaseUtil.Record;
import com.ellarel.sdk.http.Callback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MLCollect {

    /**
     * Application context set by init; init's worker thread and every database thread started by
     * TYHandler use it, so it must be set before any of them runs.
     */
    private static Context mContext;
    /**
     * Built with Handler's no-argument constructor, so it is bound to the looper of the thread
     * that loads MLCollect; all queued messages are handled on that thread.
     */
    static TYHandler tyHandler = new TYHandler();

    /**
     * Message codes: SAVA_LOG stores a failed new event, SEND_LOG resends a stored record, and
     * DELETE_LOG removes a stored record the server accepted.
     */
    private static final int SAVA_LOG = 10;
    private static final int SEND_LOG = 11;
    private static final int DELETE_LOG = 12;
    /**
     * Secret used by RequestUtils.buildMap to sign every request; it stays empty until init runs.
     */
    private static String mSec = "";
    /**
     * Defaults that stand until loadData reads mlcollect.json; they are sent with every event.
     */
    static String gid = "10000";
    static String adid = "0";
    /**
     * Uses index 0, so loadData reads the plain "adid" key.
     */
    public static void init(Context context, String sec, boolean debug) {
        init(context, sec, 0, debug);
    }

    public static void init(Context context, String sec, int index, boolean debug) {
        CollectConst.DebugMode = debug;
        HttpNetworkUtil.getInstance().setContext(context);
        mSec = sec;
        mContext = context.getApplicationContext();
        // 加载设备信息
        DeviceInfoManager.getInstance().loadDeviceInfo(context);

        // mContext is assigned just above because loadData reads the asset through mContext, not
        // through the context argument.
        loadData(context, index);
        // The database is opened, queried for at most 20 records and closed before the list is
        // handed to the handler, so the sends that follow do not hold the database open.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TYDatabaseUtil.getInstance(mContext).open();
                List<TYDatabaseUtil.Record> list = TYDatabaseUtil.getInstance(mContext).queryDataFromCollectWithLimit(20);
                TYDatabaseUtil.getInstance(mContext).close();
                sendMsg(list);
            }
        }).start();
        TYDatabaseUtil.getInstance(context);
    }

    /**
     * CollectConst.BASE_URL is replaced before delegating, so the resends started by init already
     * post to the new URL.
     */
    public static void init(Context context, String sec, int index, boolean debug, String url) {
        CollectConst.BASE_URL = url;
        init(context, sec, index, debug);
    }

    /**
     * index selects the adid key: 0 reads "adid", and 3 reads "adid3" when that key exists,
     * otherwise falling back to "adid". Missing keys give gid "10000" and adid "0".
     */
    static void loadData(Context context, int index) {
        String json = CommonUtil.getFromAssets(mContext, "mlcollect.json");

        try {
            JSONObject jsonObject = new JSONObject(json);
            gid = jsonObject.optString("gid", "10000");
            String adidKey = "adid";
            if(index != 0){
                adidKey = "adid"+index;
            }
            if ( jsonObject.has(adidKey)) {
                adid = jsonObject.optString(adidKey, "0");
            } else {
                adid = jsonObject.optString("adid", "0");
            }
        } catch (JSONException e) {
            // On a parse failure gid and adid keep their previous values; an Activity context gets
            // a short toast, and any other context gets only a log line.
            e.printStackTrace();

            if (context instanceof Activity) {
                Toast.makeText(context,
                        "读取配置文件失败....", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("TY.collect", "读取配置文件失败....");
            }
        }
    }

    /**
     * 激活统计接口 每次启动游戏时使用，统计激活用户数，每个设配安装后只记录一次。 游戏内不需要反复调用。
     *
     * @param context Activity
     */
    public static void active(Context context) {

        // first_load defaults to true and is set to false only in dosend's success callback for an
        // "active" record. Until the server accepts one, every call sends again.
        Boolean firstLoad = (Boolean) SPUtils.get(context, "first_load", true);
        if (!firstLoad) {
            return;
        }
        // 加载设备信息
        DeviceInfoManager.getInstance().loadDeviceInfo(context);
        Map<String, String> params = RequestMap.getActiveData(gid, adid);
        dosend(context, params, "active");
    }

    /**
     * 角色注册统计接口 新用户创建角色后调用，统计玩家行为和账号注册数<br>
     * <Font COLOR= "#FF0000">注意：只记录新用户创建角色的注册</Font>
     *
     * @param userName 用户名称
     * @param uid      用户uid
     * @param serverId 服务器id
     * @param platform 平台id
     * @param context
     */
    public static void reg(Context context, String userName, String uid,
                           String serverId, String platform) {
        // reg and login reload device info before building the map, whereas pay and updateLevel
        // use whatever DeviceInfoManager last loaded.
        DeviceInfoManager.getInstance().loadDeviceInfo(context);
        Map<String, String> params = RequestMap.getReg(gid, adid, userName, uid,
                serverId, platform);
        dosend(context, params, "reg");
    }

    /**
     * 角色登录统计接口 角色在登录游戏后使用<br>
     * <Font COLOR= "#FF0000">注意：该接口会记录该角色每次登录</Font>
     *
     * @param userName 用户名
     * @param uid      用户uid
     * @param serverId 服务器id
     * @param roleId   角色id
     * @param platform 平台id
     * @param context
     */
    public static void login(Context context, String userName, String uid,
                             String serverId, String roleId, String platform) {
        DeviceInfoManager.getInstance().loadDeviceInfo(context);
        Map<String, String> params = RequestMap.getLoginData(gid, adid, userName,
                uid, serverId, roleId, platform);
        dosend(context, params, "login");
    }

    /**
     * 充值接口<br>
     * 玩家充值时调用，记录玩家充值情况
     *
     * @param userName     用户名
     * @param uid          用户uid
     * @param serverId     服务器id
     * @param serverName   服务名称
     * @param roleId       角色id
     * @param roleName     角色名称
     * @param orderId      侧订单号
     * @param amount       金额
     * @param payPlatform  支付平台
     * @param platform     平台id
     * @param context
     */
    public static void pay(Context context, String userName, String uid,
                           String serverId, String serverName, String roleId, String roleName,
                           String orderId, String amount, String payPlatform,
                           String platform) {
        Map<String, String> params = RequestMap.getPayData(gid, adid, userName, uid,
                serverId, serverName, roleId, roleName, orderId, amount,
                payPlatform, platform);
        dosend(context, params, "pay");
    }

    /**
     * 角色等级提升统计接口 角色等级提升时调用，记录角色等级提升情况
     *
     * @param userName   用户名
     * @param uid        用户id
     * @param serverId   服务器id
     * @param serverName 服务名称
     * @param roleId     角色id
     * @param roleName   角色名称
     * @param level      角色等级
     * @param createTime 创建时间 获取当前时间
     * @param platform   平台id
     * @param context
     */

    public static void updateLevel(Context context, String userName, String uid,
                                   String serverId, String serverName, String roleId,
                                   String roleName, String level, String createTime, String platform) {

        Map<String, String> params = RequestMap.getULData(gid, adid, userName, uid,
                serverId, serverName, roleId, roleName, level, createTime,
                platform);
        dosend(context, params, "update_level");
    }

    /**
     * 检查升级接口
     *
     * @param context
     * @param callback
     */
    public static void checkUpdate(Context context, CollectCallback callback) {

        // If the package lookup fails, versionCode stays 0 and "0" is sent as code_version.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = RequestMap.getCheckUpdate( gid, "" + versionCode, adid);
        Map<String, String> map = RequestUtils.buildMap(params, mSec);
        // A null or empty signed map ends the call quietly, and the callback is never invoked.
        if (map == null || map.size() == 0) {
            return;
        }

        Map<String, Object> data = new ConcurrentHashMap<>(2);
        data.put("data",map.get("data"));
        data.put("sign", map.get("sign"));

        // The callback receives result_code 101 with the raw response in result_json on success,
        // or result_code 0 with the exception message in msg on failure. It is skipped when null.
        HttpNetworkUtil.getInstance().post(CollectConst.getUpdateUrl(), data, new Callback() {
            @Override
            public void success(String s) {
                Bundle bundle = new Bundle();
                bundle.putInt("result_code", 101);
                bundle.putString("result_json", s);
                if(callback != null){
                    callback.callback(bundle);
                }
            }

            @Override
            public void fail(final int code, Exception e) {
                Bundle bundle = new Bundle();
                bundle.putInt("result_code", 0);
                bundle.putString("msg", e.getMessage());
                if(callback != null){
                    callback.callback(bundle);
                }
            }
        });

    }


    /**
     * Signs a new event and wraps it in a Record with sendtime 1. deleteLog false marks the event
     * as not yet stored, so a failure saves it instead of deleting anything.
     */
    static void dosend(Context context, Map<String, String> params, String what) {
        Map<String, String> map = RequestUtils.buildMap(params, mSec);
        if (map == null || map.size() == 0) {
            return;
        }

        String value = map.get("data");
        String sign = map.get("sign");
        Record record = new Record(what, value, sign, 1);
        dosend(context, record, false);
    }

    /**
     * deleteLog is true only for records read back from the database. On success an "active"
     * record clears first_load and a stored record is queued for deletion. On failure only a new
     * event is queued for storage; a failed stored record keeps its row and is retried at the next
     * init.
     */
    static void dosend(final Context context, final Record record, final boolean deleteLog) {

        // ConcurrentHashMap rejects null values, so a record with a null value or sign throws
        // NullPointerException here before any request is made.
        Map<String, Object> data = new ConcurrentHashMap<>(2);
        data.put("data", record.getValue());
        data.put("sign", record.getSign());
        HttpNetworkUtil.getInstance().post(data, new Callback() {
            @Override
            public void success(String s) {
                CommonUtil.printLog("MLgame", s);
                if ("active".equals(record.getWhat())) {
                    SPUtils.put(context, "first_load", false);
                }
                if (deleteLog) {
                    senddelMsg(record);
                }
            }

            @Override
            public void fail(final int code, Exception e) {
                if (!deleteLog) {
                    sendMsg(record.getWhat(), record.getValue(), record.getSign(), 1);
                }
                CommonUtil.printErrLog("MLgame", e.getMessage());
                e.printStackTrace();
            }
        });


    }

    /**
     * Called from the network failure callback; the handler moves the record to its own thread,
     * where SAVA_LOG starts the database insert.
     */
    private static void sendMsg(String what, String value, String sign, int sendtime) {
        Record record = new Record(what, value, sign, sendtime);

        Message message = tyHandler.obtainMessage();
        message.obj = record;
        message.what = SAVA_LOG;
        tyHandler.sendMessage(message);
    }

    /**
     * A null list is ignored. Each record becomes its own SEND_LOG message, in list order, and so
     * its own post.
     */
    private static void sendMsg(List<Record> list) {
        if (list == null) {
            return;
        }
        for (Record e : list) {
            Message message = tyHandler.obtainMessage();
            message.obj = e;
            message.what = SEND_LOG;
            tyHandler.sendMessage(message);
        }
    }

    /**
     * Queues removal of a delivered stored record; the handler deletes it by the id the record
     * carries.
     */
    private static void senddelMsg(Record record) {
        Message message = tyHandler.obtainMessage();
        message.obj = record;
        message.what = DELETE_LOG;
        tyHandler.sendMessage(message);
    }

    /**
     * Dispatches on msg.what. Database work runs on a new thread per message, while SEND_LOG posts
     * directly from the handler thread.
     */
    static class TYHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SAVA_LOG:
                    // Messages whose obj is not a Record are dropped in every case.
                    if (msg.obj instanceof Record) {
                        final Record record = (Record) msg.obj;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Each storage thread opens, inserts and closes on its own.
                                TYDatabaseUtil.getInstance(mContext).open();
                                TYDatabaseUtil.getInstance(mContext).insertToCollect(record);
                                TYDatabaseUtil.getInstance(mContext).close();
                            }
                        }).start();
                    }
                    break;
                case SEND_LOG:
                    if (msg.obj instanceof Record) {
                        Record msgRecord = (Record) msg.obj;
                        // Resends with deleteLog true, so success deletes the row and failure does
                        // not insert a second copy.
                        MLCollect.dosend(mContext, msgRecord, true);
                    }
                    break;
                case DELETE_LOG:
                    if (msg.obj instanceof Record) {
                        final Record msgRecord = (Record) msg.obj;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                TYDatabaseUtil.getInstance(mContext).open();
                                // Only records read from the database reach this case, so getId
                                // refers to an existing row.
                                TYDatabaseUtil.getInstance(mContext).deleteFromCollectById(msgRecord.getId());
                                TYDatabaseUtil.getInstance(mContext).close();
                            }
                        }).start();
                    }
                    break;
                default:
                    break;

            }
        }
    }
}
