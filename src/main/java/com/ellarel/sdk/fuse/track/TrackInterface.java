/*
 * Sets the contract for analytics trackers. Event methods take a map keyed by the TY_TRACK_*
 * constants, and the callOn* methods follow the activity lifecycle. TrackManager implements it and
 * forwards each call to every registered implementation.
 */
package com.ellarel.sdk.fuse.track;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public interface TrackInterface{

    String TY_TRACK_USER_NAME="ml_track_user_name";

    String TY_TRACK_USER_ID="ml_track_user_id";

    String TY_TRACK_ROLE_ID="ml_track_role_id";

    String TY_TRACK_ROLE_NAME="ml_track_role_name";

    String TY_TRACK_SERVER_ID="ml_track_server_id";

    String TY_TRACK_SERVER_NAME="ml_track_server_name";

    String TY_TRACK_PLAFORM="ml_track_plaform";

    String TY_TRACK_ORDER_ID="ml_track_order_id";

    String TY_TRACK_ORDER_PLAFORM="ml_track_order_plaform";

    String TY_TRACK_AMOUNT="ml_track_amount";

    String TY_TRACK_LEVEL="ml_track_level";

    String TY_TRACK_UPDATE_TYPE="ml_track_update_type";

    /**
     * 角色注册创建时间
     * */
    String TY_TRACK_ROLE_CREATE_TIME="ml_track_r_c_t";

    /**
     *
     * @see #TY_TRACK_USER_NAME 用户账号
     * @see #TY_TRACK_USER_ID 用户id
     * @see #TY_TRACK_SERVER_ID 服务器id
     * @see #TY_TRACK_PLAFORM 区服
     * */
    void reg(Context context,Map<String,Object> paramsReg);

    /**
     *
     * @see #TY_TRACK_USER_NAME 用户账号
     * @see #TY_TRACK_USER_ID 用户id
     * @see #TY_TRACK_ROLE_ID 玩家id
     * @see #TY_TRACK_SERVER_ID 服务器id
     * @see #TY_TRACK_PLAFORM 区服
     * */
    void login(Context context , Map<String,Object> params);

    /**
     *
     * @see #TY_TRACK_USER_NAME 用户账号
     * @see #TY_TRACK_USER_ID 用户id
     * @see #TY_TRACK_ROLE_ID 玩家id
     * @see #TY_TRACK_ROLE_NAME 玩家昵称
     * @see #TY_TRACK_SERVER_ID 服务器id
     * @see #TY_TRACK_SERVER_NAME 服务器名称
     * @see #TY_TRACK_ORDER_ID 订单
     * @see #TY_TRACK_ORDER_PLAFORM 订单渠道:微信，支付宝
     * @see #TY_TRACK_AMOUNT 订单费用大小
     * @see #TY_TRACK_PLAFORM 区服
     * */
    void pay(Context context , Map<String,Object> params);

    /**
     *
     * @see #TY_TRACK_USER_NAME 用户账号
     * @see #TY_TRACK_USER_ID 用户id
     * @see #TY_TRACK_ROLE_ID 玩家id
     * @see #TY_TRACK_ROLE_NAME 玩家昵称
     * @see #TY_TRACK_SERVER_ID 服务器id
     * @see #TY_TRACK_SERVER_NAME 服务器名称
     * @see #TY_TRACK_LEVEL 等级
     * @see #TY_TRACK_UPDATE_TYPE 等级数据变更类型
     * @see #TY_TRACK_PLAFORM 区服
     * */
    void updateLevel(Context context , Map<String,Object> params);

    /**
     * Takes only a Context, so it can be called before any activity exists.
     */
    void onApplicationCreate(Context context);

    /**
     * Unlike the event methods, this map holds String values; TrackManager.init(context, key)
     * sends a single "key" entry.
     */
    void init(Context context, Map<String, String> params);

    /**
     * Takes only a Context; TrackManager forwards it to each tracker with no params.
     */
    void active(Context context);

    void exitGame(Context context);

    /**
     * Each callOn* method takes the Activity whose lifecycle stage matches its name; TrackManager
     * forwards it unchanged to every tracker.
     */
    void callOnCreate(Activity activity);

    void callOnRestart(Activity activity);

    void callOnStart(Activity activity);

    void callOnResume(Activity activity);

    void callOnPause(Activity activity);

    void callOnStop(Activity activity);

    void callOnDestroy(Activity activity);

}
