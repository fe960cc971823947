/*
 * Connects the solsavio SDK, reached through the GrAPI singleton, to the IAdapter contract. init
 * runs the base init and then starts the SDK with one callback object that carries every later
 * result, turning init, login, logout, exit and pay outcomes into base-class helper calls. login
 * does not open the SDK screen until that callback has reported a successful init. pay copies its
 * parameters into payMap so the asynchronous pay result can report them, and updateRoleInfo caches
 * the role level that pay needs. Lifecycle and result hooks are handed straight to GrAPI.
 */
package com.ellarel.sdk.fuse.adapter.channel.solsavio;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.dialog.GrHomeDialog;
import com.solsavio.sdk.utils.LogUtil;
import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.MLSplashListener;
import com.ellarel.sdk.data.bean.PaymentInfo;
import com.ellarel.sdk.fuse.adapter.IAdapter;
import com.ellarel.sdk.fuse.adapter.IApplicationAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IAdapterImpl extends IAdapter {
    public static final String PLATFORM_NOTIFY = "https://api.payment-host.example/pay/Platform/notify/partner_mark/solsavio/channel_mark/{channelMark}/app_id/{appid}/mode/app";

    String appid;

    @Override
    public IApplicationAdapter getApplicationAdapter() {
        return applicationAdapter;
    }

    /**
     * One SolsavioApplication per adapter instance, returned by getApplicationAdapter.
     */
    IApplicationAdapter applicationAdapter = new SolsavioApplication();


    @Override
    public String getChannel() {
        return "solsavio";
    }

    @Override
    public Map<String, Object> getExtrandMap(Map<String, String> data) {
        return null;
    }

    @Override
    public void expandInterface(Activity activity, String funcName, String params) {
        // Only these two names are handled; any other funcName, including null, does nothing, and
        // params is not read.
        if ("customer_service".equals(funcName)) {
            activity.startActivity(new Intent(activity, GrOnlineServiceActivity.class));
        } else if ("user_center".equals(funcName)) {
            GrHomeDialog.getInstance(activity, false).show();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // The arguments are passed on in GrAPI's order, with the activity last.
        GrAPI.getInstance().grOnActivityResult(requestCode, resultCode, intent, activity);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        GrAPI.getInstance().grOnConfigurationChanged(configuration);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        GrAPI.getInstance().grOnSaveInstanceState(bundle);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Here GrAPI takes the activity first, followed by the unchanged permission arrays.
        GrAPI.getInstance().grOnRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    private boolean isLogin = false;
    /**
     * Written only by the init callback and false until then, so login fails immediately before
     * the SDK reports success.
     */
    private boolean isInit;
    /**
     * Holds the parameters of the payment in progress. pay fills it and onPayResult reads and then
     * clears it, so a second pay before the result replaces the first order's data.
     */
    private Map<String, String> payMap = new HashMap<String, String>();

    @Override
    public void onCreate(Activity activity) {
        // The SDK receives a new empty Bundle rather than saved state, because this hook is given
        // only the Activity.
        Bundle bundle = new Bundle();
        GrAPI.getInstance().grOnCreate(bundle);
    }

    @Override
    public void onDestroy(Activity activity) {
        GrAPI.getInstance().grOnDestroy();
    }

    @Override
    public void onPause(Activity activity) {
        GrAPI.getInstance().grOnPause();
    }

    @Override
    public void onResume(Activity activity) {
        GrAPI.getInstance().grOnResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        GrAPI.getInstance().grOnNewIntent(intent);
    }

    @Override
    public void onRestart(Activity activity) {
        GrAPI.getInstance().grOnRestart();
    }

    @Override
    public void onStart(Activity activity) {
        GrAPI.getInstance().grOnStart();
    }

    @Override
    public void onStop(Activity activity) {
        GrAPI.getInstance().grOnStop();
    }

    @Override
    public void init(Activity activity, Map<String, Object> data, MLEventSdkListener listener) {
        // The base init runs first, so the listener holder and context exist before any SDK
        // callback below can fire.
        super.init(activity, data, listener);
        GrAPI.getInstance().grInitSDK(activity, new GrSDKCallBack() {
            @Override
            public void onInitResult(int resultCode) {
                //初始化结果接口回调，resultCode == 0表示初始化成功，为其他值表示失败
                if (resultCode == 0) {
                    isInit = true;
                    initSuccess("初始化成功");
                    Log.d("solsavio", "init success");
                } else {
                    // A failed init also resets the flag, so a later login is refused at once.
                    isInit = false;
                    Log.i("solsavio", "init fail");
                    initfail("初始化失败");
                }
            }

            @Override
            public void onDenied(int requestCode, List<String> permissions, boolean neverAsk) {
            }

            @Override
            public void onGranted(int requestCode, List<String> permissions, boolean allGranted) {
                //权限申请通过回调
            }

            @Override
            public void onExit() {
                //退出游戏回调
                exitSuccess();
            }

            @Override
            public void onLoginCancel() {
                //登录取消回调
                loginFailForChannel("取消登录");
            }

            @Override
            public void onLoginResult(GrTokenBean tokenBean) {
                //登录成功回调
                Log.i("solsavio", "get token success,  tokenInfo : " + tokenBean);
                // On success the user id, token, channel id and username are put under the keys
                // that loginForChannel stores and forwards. The user id is concatenated with "" so
                // that it is stored as a String whatever its type.
                if (tokenBean.isSuc()) {
                    //登录成功回调 用户账户
                    isLogin = true;
                    LogUtil.i("solsavio", "username:" + tokenBean.getUsername());
                    //登录成功回调 平台id
                    LogUtil.i("solsavio", "channelID:" + tokenBean.getChannelID());
                    //登录成功回调 登录token用于游戏服务器验证登录
                    LogUtil.i("solsavio", "Token received");
                    //登录成功回调 用户ID，请勿与登录账户混淆
                    LogUtil.i("solsavio", "userid : " + tokenBean.getUserID());


                    Map<String, String> map = new HashMap<String, String>();

                    map.put("openId", "" + tokenBean.getUserID());
                    map.put("accessToken", tokenBean.getToken());
                    map.put("platform", tokenBean.getChannelID());
                    map.put("nick_name", tokenBean.getUsername());
                    loginForChannel(map);
                } else {
                    //登录失败
                    LogUtil.i("solsavio", "get Token fail");
                    // A failed token clears the login flag before the failure is reported.
                    isLogin = false;
                    loginFailForChannel("login faild");
                }
            }

            @Override
            public void onLogoutResult(int resultCode) {
                LogUtil.i("solsavio", "logout success");
                // Only code -981 clears the login flag and notifies a logout; the log line above
                // is written for every code.
                if (resultCode == -981) {
                    isLogin = false;
                    logoutForChannel();
                }
            }

            @Override
            public void onPayResult(int resultCode) {
                //支付成功或失败回调 -962支付成功， -961支付失败
                if (resultCode == -962) {
                    // payMap still holds the map that pay received, so its ml_* keys feed tracking
                    // and the trade number passed to the listener.
                    paySuccess(payMap);
                } else if (resultCode == -961) {
                    payFail("支付失败");
                }
                // payMap is cleared after every result, including codes other than the two
                // handled, which report nothing to the listener.
                payMap.clear();
            }
        });
    }

    @Override
    public void pay(Activity activity, Map<String, String> map) {

        // Clearing first drops any keys of an earlier order that the new map lacks.
        payMap.clear();
        payMap.putAll(map);
        // PaymentInfo reads the order fields from the map's JSON form.
        PaymentInfo paymentInfo = new PaymentInfo(new JSONObject(payMap));

        GrPayParams grPayParams = new GrPayParams();

        grPayParams.setBuyNum(1);// 设置购买数量
        grPayParams.setCoinNum(100);// 设置返利比例
        grPayParams.setExtension(paymentInfo.getTradeNo()); // 开发商透传信息 可以用来做支付订单号唯一标识

        // The amount is parsed as an int and divided by 100 with integer arithmetic, so "600"
        // gives 6; a non-integer string makes parseInt throw before the SDK is called.
        int price = Integer.parseInt(paymentInfo.getAmount()) / 100;
        grPayParams.setPrice(price);// 支付金额，单位是元
        grPayParams.setProductId(paymentInfo.getProductId());// 商品ID
        grPayParams.setProductName(paymentInfo.getProductName()); // 商品名
        grPayParams.setProductDesc(paymentInfo.getProductName()); // 商品描述
        grPayParams.setRoleId(paymentInfo.getRoleId());// 游戏角色ID
        // roleLevel comes from the last updateRoleInfo that carried one, or "1" before. A
        // non-numeric level makes parseInt throw.
        grPayParams.setRoleLevel(Integer.parseInt(roleLevel));// 游戏角色等级
        grPayParams.setRoleName(paymentInfo.getRoleName());// 游戏角色名
        grPayParams.setServerId(paymentInfo.getServerId());// 游戏服务器ID
        grPayParams.setServerName(paymentInfo.getServerName());// 游戏服务器名

        // The outcome arrives later through onPayResult in the callback registered by init.
        GrAPI.getInstance().grPay(activity, grPayParams);
    }

    @Override
    public boolean Splash(Activity activity, MLSplashListener listener) {
        // The listener is never called here.
        return false;
    }

    @Override
    public boolean exit(Activity activity) {
        //调用退出接口
        GrAPI.getInstance().grExit(activity);
        // The exit outcome itself comes later through onExit.
        return true;
    }

    @Override
    public void login(Activity activity) {
        Log.d("FUSE", "login solsavio");

        //调用登录接口，打开登录界面；未初始化时直接回调登录失败
        if (!isInit) {
            loginFailForChannel("登录失败");
            return;
        }
        // The result comes back through onLoginResult or onLoginCancel in init's callback.
        GrAPI.getInstance().grLogin(activity);
    }

    @Override
    public void logout(Activity activity) {
        // The outcome arrives through onLogoutResult, which notifies the listener only for code
        // -981.
        GrAPI.getInstance().grLogout(activity);
    }

    /**
     * Written by updateRoleInfo and read by pay, so the level used for a payment is the one from
     * the latest role update that carried it.
     */
    String roleLevel = "1";

    @Override
    public void updateRoleInfo(Activity activity, int event, Map<String, String> data) {
        Log.d("SOLSAVIO", String.format("type:%s , data: %s", event, new JSONObject(data).toString()));

        String ml_user_id = data.get("ml_user_id");
        String ml_role_id = data.get("ml_role_id");
        String ml_role_name = data.get("ml_role_name");
        String ml_role_level = data.get("ml_role_level");
        // A map without a level keeps the cached one for the next pay.
        if (!TextUtils.isEmpty(ml_role_level)) roleLevel = ml_role_level;
        String ml_server_id = data.get("ml_server_id");
        String ml_server_name = data.get("ml_server_name");
        String ml_role_vip = data.get("ml_role_vip");
        String ml_balance = data.get("ml_balance");

        String ml_role_create_time = data.get("ml_role_create_time");
        // A missing or empty creation time becomes "0" so that parseLong has a number; a
        // non-numeric value still throws.
        if (TextUtils.isEmpty(ml_role_create_time)) {
            ml_role_create_time = "0";
        }
        String ml_party_name = data.get("ml_party_name");


        GrUserExtraData grUserExtraData = new GrUserExtraData();
        grUserExtraData.setDataType(event + 1);// int 角色扩展数据事件类型
        grUserExtraData.setServerID(ml_server_id);// String 游戏服务器ID
        grUserExtraData.setServerName(ml_server_name);// String 游戏服务器名称
        grUserExtraData.setRoleName(ml_role_name);// String 游戏角色名
        grUserExtraData.setRoleLevel(roleLevel);// String 游戏角色等级
        grUserExtraData.setRoleID(ml_role_id);// String 角色 ID
        grUserExtraData.setRoleCreateTime(Long.parseLong(ml_role_create_time));// long 角色创建时间
        // The remaining fields are sent as fixed values, 0 or "无", whatever the data map contains.
        grUserExtraData.setPower(0);// long 角色拥有的战力值
        grUserExtraData.setProfessionid(0);// int 角色职业ID
        grUserExtraData.setProfession("无");// String 角色职业名
        grUserExtraData.setGender("无");// String 角色性别
        grUserExtraData.setProfessionroleid(0);// int 角色专属角色ID
        grUserExtraData.setProfessionrolename("无");// String 角色专属角色等级名
        grUserExtraData.setVip(0);// int VIP等级
        grUserExtraData.setGuildroleid(0);// int 门派角色ID
        grUserExtraData.setGuildrolename("无");// String 门派角色名
        grUserExtraData.setReincarnationLevel(0);// int 角色转生次数
        grUserExtraData.setRealmCreateTime(0);// long 转生成功时的时间戳

        // The data is submitted on every call without checking whether init or login has
        // succeeded.
        GrAPI.getInstance().grSubmitExtendData(activity, grUserExtraData);

    }
}
