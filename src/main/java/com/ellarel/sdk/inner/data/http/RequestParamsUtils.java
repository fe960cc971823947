/*
 * Builds the form parameters for each SDK request as a fresh mutable HashMap. Every map starts
 * with version "1.0" and app_id, followed by the fields its call needs. The maps are not signed
 * here: the caller passes one to buildSign, which adds sign_type and sign in place and returns the
 * same map. Values are stored exactly as given, nulls included, and the int fields stay Integer
 * objects until buildSign turns them into text.
 */
package com.ellarel.sdk.inner.data.http;

import android.text.TextUtils;

import com.ellarel.sdk.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** 构建请求所需要参数 */
public class RequestParamsUtils {
    /** @return 业务配置 */
    public static Map<String, Object> getSdkConfParams(String appId, String packageName, String gameVersion) {
        // The configuration request reports the platform as android with a fixed code_version,
        // along with the caller's package name and game version.
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        data.put("system", "android");
        data.put("game_version", gameVersion);
        data.put("code_version", "1.0");
        data.put("package_name", packageName);
        // These four keys are sent as empty strings. buildSign leaves empty values out of the
        // signature string, so they stay in the map but are not signed.
        data.put("partner_mark", "");// 联合运营
        data.put("channel_mark", "");// 推广渠道
        data.put("mobile", "");
        data.put("country", "");
        return data;
    }

    /** @return 游客登陆 */
    public static Map<String, Object> getVisitorLoginParams(String appId, String userName, String deviceId,
                                                            String partnerMark, String channelMark) {
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        // For this call the user name is sent under the mobile key, not under username.
        data.put("mobile", userName);// 用户名
        data.put("uuid", deviceId);// 设备唯一标识
        data.put("partner_mark", partnerMark);// 联合运营商
        data.put("channel_mark", channelMark);// 推广渠道
        return data;
    }

    /** @return 用户登陆 */
    public static Map<String, Object> getLoginParams(String appId, String userName, String pwd, String partnerMark,
                                                     String channelMark) {
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        data.put("username", userName);// 用户名
        // The password is put in the map exactly as passed; nothing here transforms it.
        data.put("password", pwd);// 密码
        data.put("partner_mark", partnerMark);// 联合运营商
        data.put("channel_mark", channelMark);// 推广渠道
        return data;
    }

    /** @return 用户注册 */
    public static Map<String, Object> getRegParams(String appId, String userName, String pwd, String mobile,
                                                   String deviceId, String partnerMark, String channelMark) {
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        data.put("username", userName);// 用户名
        data.put("password", pwd);// 密码
        data.put("mobile", mobile);// 手机号
        data.put("uuid", deviceId);// 设备唯一表示
        data.put("partner_mark", partnerMark);// 联合运营商
        data.put("channel_mark", channelMark);// 推广渠道
        return data;
    }

    /** @return 绑定用户 */
    public static Map<String, Object> getBindUserParams(String appId, String username, String pwd, String mobile,
                                                        String accessToken, String deviceId, String partnerMark, String channelMark) {
        // Binding sends access_token alongside the new username, password and mobile.
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        data.put("username", username);// 用户名
        data.put("password", pwd);// 密码
        data.put("access_token", accessToken);// token
        data.put("mobile", mobile);// 手机号
        data.put("uuid", deviceId);// 设备唯一表示
        data.put("partner_mark", partnerMark);// 联合运营商
        data.put("channel_mark", channelMark);// 推广渠道
        return data;
    }

    /** @return 获取验证码 */
    public static Map<String, Object> getPhoneCodeParams(String appId, String phone, int type) {
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        // Here the phone number goes under username. type is an int that buildSign signs as its
        // decimal text, so 2 appears as type=2.
        data.put("username", phone);
        data.put("type", type);
        return data;
    }

    /** @return 手机号快速注册 */
    public static Map<String, Object> getRegByPhoneParams(String appId, String phone, String pwd, String code,
                                                          String deviceId, String partnerMark, String channelMark) {
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        data.put("mobile", phone);// 手机号
        data.put("password", pwd);// 密码
        data.put("code", code);// 验证码
        data.put("uuid", deviceId);// 设备唯一表示
        data.put("partner_mark", partnerMark);// 联合运营商
        data.put("channel_mark", channelMark);// 推广渠道
        return data;
    }

    /**
     * Password reset by code: sends the username, the new password and the verification code, with
     * no token.
     */
    public static Map<String, Object> getMobileChangePwdParams(String appId, String username, String pwd, String code) {
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);// appID
        data.put("username", username);// 用户名
        data.put("password", pwd);// 新密码
        data.put("code", code);// 验证码
        return data;
    }

    /**
     * Mirrors getSdkConfParams, but carries the caller's partner and channel marks and has no
     * mobile or country keys.
     */
    public static Map<String, Object> getPayConfParams(String appId, String packageName, String gameVerison,
                                                       String partnerMark, String channelMark) {
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        data.put("package_name", packageName);// 包名
        data.put("system", "android");
        data.put("partner_mark", partnerMark);// 联合运营
        data.put("channel_mark", channelMark);// 推广渠道
        data.put("game_version", gameVerison);// 游戏版本号
        data.put("code_version", "1.0");
        return data;
    }

    /**
     * @param appId
     * @param accessToken
     * @return Map<String, Object>
     * @Title getLoginForAccessTokenParams
     * @Description token登陆参数
     */
    public static Map<String, Object> getLoginForAccessTokenParams(String appId, String accessToken) {
        // Only the token identifies the user in this request.
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        data.put("access_token", accessToken);
        return data;
    }

    public static Map<String, Object> getOrderParams(String app_id, String order_no, String order_name,
                                                     String order_money, String pay_platform, String pay_mode, String pay_channel, String user_name, String uid, String partner_mark,
                                                     String channel_mark, String pay_extra) {
        // All order values, money included, arrive as strings and are stored unconverted; os is
        // fixed to android.
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", app_id);
        data.put("order_no", order_no);
        data.put("os", "android");
        data.put("order_name", order_name);
        data.put("order_money", order_money);
        data.put("pay_platform", pay_platform);
        data.put("pay_mode", pay_mode);
        data.put("pay_channel", pay_channel);
        data.put("username", user_name);
        data.put("uid", uid);
        data.put("partner_mark", partner_mark);
        data.put("channel_mark", channel_mark);
        data.put("pay_extra", pay_extra);
        return data;
    }

    public static Map<String, Object> getOrderStatusParams(String app_id, String trade_no) {
        // Looks an order up by trade_no alone, the value buildOrderData reads from the order
        // reply.
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", app_id);
        data.put("trade_no", trade_no);
        return data;
    }

    public static Map<String, Object> getIdentifyParams(String appId, String acount_name, String uid,
                                                        String truename, String id_card_no, String access_token) {
        // The identity check sends the account name under username, together with uid, real name,
        // ID number and token.
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        data.put("username", acount_name);
        data.put("uid", uid);
        data.put("truename", truename);
        data.put("id_card_no", id_card_no);
        data.put("access_token", access_token);

        return data;
    }

    public static Map<String, Object> getUserInfoParams(String appId, String access_token) {
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        data.put("access_token", access_token);
        // service is a fixed Integer 1, which is signed as service=1.
        data.put("service", 1);
        return data;
    }

    public static Map<String, Object> getOrderListParams(String appId, String access_token, int page, int limit) {
        // page and limit are stored as Integers and signed as decimal text, for example limit=20.
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        data.put("access_token", access_token);
        data.put("page", page);
        data.put("limit", limit);
        return data;
    }

    public static Map<String, Object> getBindPhoneParams(String appId, String mobile, String code, String access_token) {
        // Binding a phone sends the mobile number, its code and the current token.
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        data.put("mobile", mobile);
        data.put("code", code);
        data.put("access_token", access_token);
        return data;
    }

    public static Map<String, Object> getVerifySMSParams(String appId, String username, String code, int type) {
        // Verifying a code uses the same username and int type keys as getPhoneCodeParams, plus
        // the code itself.
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("app_id", appId);
        data.put("username", username);
        data.put("code", code);
        data.put("type", type);
        return data;
    }

    /**
     * @param datas
     * @param secret
     * @return Map<String, Object>
     * @Title buildSign
     * @Description 生成签名
     */
    public static Map<String, Object> buildSign(Map<String, Object> datas, String secret) {
        // sign_type is added before the keys are collected, so it becomes part of the signed
        // string. The map passed in is modified and returned.
        datas.put("sign_type", "MD5");
        // Every key present at this moment is signed, so all parameters must be in place before
        // the call. Keys sort in natural String order: {app_id=7, version=1.0, type=2} with secret
        // S signs app_id=7&sign_type=MD5&type=2&version=1.0&app_client_secret=S.
        Object[] arr = datas.keySet().toArray();
        Arrays.sort(arr);
        StringBuilder builder = new StringBuilder();

        for (Object k : arr) {
            // String.valueOf turns a null value into the text null, which is not empty and so is
            // signed. Only empty strings are skipped.
            String v = String.valueOf(datas.get(k));
            if (TextUtils.isEmpty(v))
                continue;
            builder.append(k).append("=").append(v).append("&");
        }
        // The secret is appended last and exists only inside the signed text; it is never put into
        // the map.
        builder.append("app_client_secret").append("=").append(secret);
        // The digest from Utils.getMD5Str is stored as sign, replacing any earlier value under
        // that key.
        datas.put("sign", Utils.getMD5Str(builder.toString()));
        return datas;
    }
}
