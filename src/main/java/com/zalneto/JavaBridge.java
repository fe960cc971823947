/*
 * Connects the game's JavaScript layer to the MLGame SDK through static methods on one shared
 * class. initSdk registers a listener whose events update shared static state: the init flag, the
 * logged-in user's id and name, and a JSON login result that script polls through
 * jsCallGetLoginResult after calling jsCallShowLogin. Payment and role-tracking calls copy their
 * arguments into string maps with ml_ keys and hand them to the SDK. jsCallPay reuses the stored
 * user fields and remembers the order id for the failure callback. Logout and payment failure are
 * pushed back to script by evaluating JavaScript on the GL thread. Every SDK and resource call
 * goes through AppActivity.instance, so that activity must exist before any of them runs.
 */
package com.zalneto;

import android.os.Bundle;
import android.util.Log;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.MLGame;
import com.ellarel.sdk.MLInitParams;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxVideoHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaBridge {
    final static private  String TAG = "JavaBridge";

    /**
     * Set only by the EVENT_INIT_SUCCESS callback, and nothing in this class resets it;
     * jsCallShowLogin refuses to start a login until it is true.
     */
    public static boolean sdk_init_success = false;
    /**
     * Reads the three credentials from string resources by name, so sdk_app_id, appkey and gkey
     * must each exist as a string resource or getString throws. Success is recorded only through
     * the listener, not by the return of MLGame.init.
     */
    public static void initSdk(android.os.Bundle savedInstanceState) {
        Log.d(TAG,"开始初始化sdk");

        String sdk_app_id = getString("sdk_app_id");
        String appkey = getString("appkey");
        String gkey = getString("gkey");
        MLInitParams initParams = new MLInitParams(sdk_app_id,appkey,gkey);
        MLEventSdkListener listener = new MLEventSdkListener() {
            @Override
            public void event(int event, Bundle bundle) {
                // Events not listed in this switch fall through and are ignored.
                switch (event){
                    case EVENT_INIT_SUCCESS:
                        //初始化成功
                        sdk_init_success = true;
                        Log.d(TAG,"初始化成功");
                        break;
                    case EVENT_INIT_FAIL:
                        //初始化失败
                        Log.d(TAG,"初始化失败");
                        break;
                    case EVENT_LOGOUT:
                        //登出成功
                        AppActivity.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After this, jsCallGetLoginResult returns null again until the
                                // next login succeeds.
                                login_result = null;
                                Log.i(TAG,"注销成功");
                                AppActivity.instance.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString("setTimeout(() => { window.platform.onLogout(); }, 1000);");
                                    }
                                });
                            }
                        });
                        break;
                    case EVENT_PAY_FAIL:
                        //充值失败
                        AppActivity.instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG,"setTimeout(() => { window.platform.onPayFailCallBack(" + sOrderID + "); }, 1000);");
                                Cocos2dxJavascriptJavaBridge.evalString("setTimeout(() => { window.platform.onPayFailCallBack('" + sOrderID + "'); }, 1000);");
                            }
                        });
                        break;
                    case EVENT_EXIT_SUCCESS:
                        //请求关闭游戏
                        System.exit(0);
                        break;
                    case EVENT_LOGIN_SUCCESS:
                        //登录结果
                        userId = bundle.getString("ml_user_id");
                        userName = bundle.getString("ml_user_name");
                        String accessToken = bundle.getString("ml_user_toke");
                        Log.d(TAG,"登陆结果"+"\n"+"userId:"+userId+"\n"+"userName:"+userName);

                        // Keys are literals, so put cannot fail on a null key; a null value read
                        // from the bundle removes that key instead of writing null.
                        JSONObject loginParams = new JSONObject();
                        try {
                            loginParams.put("userId", userId);
                            loginParams.put("userName", userName);
                            loginParams.put("token", accessToken);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Publishing the string is the last step, so a poller sees either null or
                        // the complete result.
                        login_result = loginParams.toString();
                        break;
                }
            }
        };
        //初始化SDK，设置监听
        MLGame.init(AppActivity.instance, initParams, listener);
    }

    /**
     * Only stores the flag in Cocos2dxVideoHelper.stayOnBottom; this call touches no video
     * directly.
     */
    public static void jsCallSetVideoStayOnBottom(boolean stayOnbottom){
        Log.d(TAG,"jsCallSetVideoStayOnBottom" + stayOnbottom);
        Cocos2dxVideoHelper.stayOnBottom = stayOnbottom;
    }

    /**
     * Returns the value SkinCheckActivity holds, which starts as an empty string and is replaced
     * by the sk field of a successful skin response.
     */
    public static String jsCallGetSkin(){
        return SkinCheckActivity.skin;
    }

    /**
     * Null means no result yet: it is cleared when a login starts and on logout, and filled by
     * EVENT_LOGIN_SUCCESS.
     */
    static String login_result;
    /**
     * Returns 1 and does nothing else when the SDK has not reported init success. Otherwise it
     * clears the old result, schedules the login UI on the UI thread and returns 0 at once; script
     * learns the outcome later by polling jsCallGetLoginResult.
     */
    public static int jsCallShowLogin(){
        if(! sdk_init_success){
            // SDK未初始化成功
            return 1;
        }
        Log.d(TAG,"弹出登录界面");
        login_result = null;
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //进行登录操作，弹出登录界面
                MLGame.login(AppActivity.instance);
            }
        });
        return 0;
    }

    public static String jsCallGetLoginResult(){
        return login_result;
    }

    /**
     * Order id from the latest jsCallPay call, read by the EVENT_PAY_FAIL callback.
     */
    static String sOrderID;
    /**
     * Filled by EVENT_LOGIN_SUCCESS and sent with each payment; null before the first login.
     */
    static String userId;
    static String userName;
    /**
     * Forwards a purchase to MLGame.recharge, taking the user name and id from the last login
     * rather than from the arguments; vip, roleLevel and cpOrderId appear only in the log line.
     */
    public static void jsCallPay(
            String orderId,  // 订单号
            String productId, // 商品ID
            String productName,  // 商品名称
            final float amount,  // 支付金额
            String serverId, // 区服ID
            String serverName, // 区服名称
            String roleId, // 角色ID
            String roleName, // 角色名称
            int roleLevel, // 角色等级
            int vip, // 玩家VIP等级
            String cpOrderId // 订单描述
    ) {
        Log.d(TAG, "jsCallPay:"+String.format("orderId=%s productId=%s productName=%s amount=%f serverId=%s serverName=%s roleId=%s roleName=%s roleLevel=%d vip=%s productDesc=%s",
                    orderId, productId, productName, amount, serverId, serverName, roleId, roleName, roleLevel, vip, cpOrderId));
        // Saved before recharge so that a later failure event can name this order.
        sOrderID =  orderId;
        Map<String, String> params = new HashMap<>();
        params.put("ml_user_name",userName);//此处为登入接口返回的用户名
        params.put("ml_user_id",userId);//此处为登入接口返回的用户ID
        // Amount is sent as whole fen, rounded, so 6.0 becomes "600".
        params.put("ml_amount",""+Math.round(amount * 100));
        params.put("ml_order_num",orderId);
        params.put("ml_extrainfo","");//可以为空
        params.put("ml_product_id",productId);
        params.put("ml_product_name", productName);
        params.put("ml_role_id",roleId);
        params.put("ml_role_name",roleName);
        params.put("ml_server_id",serverId);
        params.put("ml_server_name",serverName);
        MLGame.recharge(AppActivity.instance,params);
    }

    /**
     * Only asks the SDK to log out; the shared login state is cleared when EVENT_LOGOUT arrives.
     */
    public static void jsCallLogout() {
        Log.d(TAG,"jsCallLogout");
        MLGame.logout(AppActivity.instance);
    }
    /**
     * Restart is done by ending the process with System.exit(0).
     */
    public static void jsCallRestartGame() {
        Log.d(TAG,"jsCallRestartGame");
        System.exit(0);
    }
    /**
     * Reads the app_id string resource, which is separate from the sdk_app_id used for init.
     */
    public static String jsCallGetAppid() {
        Log.d(TAG,"jsCallGetAppid：");
        return JavaBridge.getString("app_id");
    }
    /**
     * Opens the SDK's customer_service extension, passing an empty JSON object as its argument.
     */
    public static void jsCallAiHelp(int helpType) {
        Log.d(TAG,"jsCallAiHelp");
        MLGame.expandInterface(AppActivity.instance,"customer_service","{}");
    }
    /**
     * Opens the SDK's user_center extension, again with an empty JSON object.
     */
    public static void jsCallEnterUserCenter() {
        Log.d(TAG,"jsCallEnterUserCenter");
        MLGame.expandInterface(AppActivity.instance,"user_center","{}");
    }
    public static void jsCallfinishGuide() {
        Log.d(TAG,"jsCallfinishGuide");
    }
    public static void jsCallHotUpdateStart() {
        Log.d(TAG,"jsCallHotUpdateStart");
    }
    public static void jsCallHotUpdateFinish() {
        Log.d(TAG,"jsCallHotUpdateFinish");
    }

    /**
     * Reports a new role. roleId and roleLevel become decimal strings, while vip, balance and
     * party name are sent as empty strings. jsCallroleLogin and jsCallLevelUp build the same map
     * and differ only in the MLGame method they call.
     */
    static public void jsCallRoleCreate(int roleId, String roleName, int roleLevel, String serverId, String serverName, String createTime) {
        Log.d(TAG,"jsbCallRoleCreate");
        Map<String, String> params = new HashMap<String, String>();
        params.put("ml_role_id",""+roleId);
        params.put("ml_role_name",roleName);
        params.put("ml_role_level",""+roleLevel);
        params.put("ml_server_id",serverId);
        params.put("ml_server_name", serverName);
        params.put("ml_role_vip","");
        params.put("ml_balance","");
        params.put("ml_role_create_time",createTime);
        params.put("ml_party_name","");//公会信息（可空）
        MLGame.createRole(AppActivity.instance,params);
    }
    /**
     * Same map as jsCallRoleCreate, sent through MLGame.enterServer.
     */
    static public void jsCallroleLogin(int roleId, String roleName, int roleLevel, String serverId, String serverName, String createTime) {
        Log.d(TAG,"jsbCallroleLogin");
        Map<String, String> params = new HashMap<String, String>();
        params.put("ml_role_id",""+roleId);
        params.put("ml_role_name",roleName);
        params.put("ml_role_level",""+roleLevel);
        params.put("ml_server_id",serverId);
        params.put("ml_server_name", serverName);
        params.put("ml_role_vip","");
        params.put("ml_balance","");
        params.put("ml_role_create_time",createTime);
        params.put("ml_party_name","");//公会信息（可空）
        MLGame.enterServer(AppActivity.instance,params);
    }
    /**
     * Same map again, sent through MLGame.levelUp.
     */
    static public void jsCallLevelUp(int roleId, String roleName, int roleLevel, String serverId, String serverName, String createTime) {
        Log.d(TAG, "jsCallLevelUp");
        Map<String, String> params = new HashMap<String, String>();
        params.put("ml_role_id",""+roleId);
        params.put("ml_role_name",roleName);
        params.put("ml_role_level",""+roleLevel);
        params.put("ml_server_id",serverId);
        params.put("ml_server_name", serverName);
        params.put("ml_role_vip","");
        params.put("ml_balance","");
        params.put("ml_role_create_time",createTime);
        params.put("ml_party_name","");//公会信息（可空）
        MLGame.levelUp(AppActivity.instance,params);
    }
    /**
     * Resolves a string resource id by name in the app's own package at runtime; getIdentifier
     * returns 0 when no such name exists.
     */
    public static int getStringId(String tag){

        return AppActivity.instance.getResources().getIdentifier(tag,"string", AppActivity.instance.getPackageName());
    }
    /**
     * A missing name gives id 0, and getString then throws Resources.NotFoundException instead of
     * returning null.
     */
    public static String getString(String tag){
        String s = AppActivity.instance.getString(getStringId(tag));
        Log.d(TAG,"getString "+tag+"  "+s);
        return s;
    }
}
