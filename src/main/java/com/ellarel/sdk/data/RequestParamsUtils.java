/*
 * Builds the parameter map for each server call and signs it. Each get…Params method returns a
 * fresh HashMap with version "1.0" plus the caller's values. HttpClient's overloads that take a
 * secret pass that map to buildSign, which adds sign_type and an MD5 sign over the sorted,
 * non-empty entries followed by the secret. MyCallBack.checkSign uses the same concatenation
 * scheme to verify replies, so both must change together.
 */
package com.ellarel.sdk.data;

import android.text.TextUtils;

import com.ellarel.sdk.utils.MLLog;
import com.ellarel.sdk.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class RequestParamsUtils {


    /**
     * game_code is sent under the package_name key. mobile and country are always empty, so they
     * are sent but left out of the signature string.
     */
    public static Map<String, Object> getSdkConfParams(String app_id, String game_code, String game_version, String partner_mark, String channel_mark) {
        Map<String, Object> valuePairs = new HashMap<>();
        valuePairs.put("version", "1.0");
        valuePairs.put("app_id", app_id);
        valuePairs.put("system", "android");
        valuePairs.put("game_version", game_version);
        valuePairs.put("code_version", "1.0");
        valuePairs.put("package_name", game_code);
        valuePairs.put("partner_mark", partner_mark);
        valuePairs.put("mobile", "");
        valuePairs.put("country", "");
        valuePairs.put("channel_mark", channel_mark);
        return valuePairs;
    }

    /**
     * A null argument is still put in the map and is signed as the text null by buildSign.
     */
    public static Map<String, Object> getLoginParams(String app_id, String openid, String access_token, String partner_mark, String login_platform, String channel_mark,String ext_data) {
        Map<String, Object> valuePairs = new HashMap<>();
        valuePairs.put("version", "1.0");
        valuePairs.put("app_id", app_id);
        valuePairs.put("openid", openid);
        valuePairs.put("access_token", access_token);
        valuePairs.put("partner_mark", partner_mark);
        valuePairs.put("login_platform", login_platform);
        valuePairs.put("channel_mark", channel_mark);
        valuePairs.put("ext_data", ext_data);
        return valuePairs;
    }


    /**
     * Same base fields as getSdkConfParams, plus username but without mobile and country.
     */
    public static Map<String, Object> getPayConfParams(String app_id, String package_name, String game_version, String partner_mark, String channel_mark, String username) {
        Map<String, Object> valuePairs = new HashMap<>();
        valuePairs.put("version", "1.0");
        valuePairs.put("app_id", app_id);
        valuePairs.put("package_name", package_name);
        valuePairs.put("system", "android");
        valuePairs.put("partner_mark", partner_mark);
        valuePairs.put("channel_mark", channel_mark);
        valuePairs.put("game_version", game_version);
        valuePairs.put("code_version", "1.0");
        valuePairs.put("username", username);
        return valuePairs;
    }

    /**
     * Here os comes from the caller, while getOrderParams fixes it to android; extend_data is only
     * sent by this request.
     */
    public static Map<String, Object> getChannelPayParams(String app_id, String order_no, String order_name
            , String order_money, String pay_platform, String pay_mode
            , String os, String username, String partner_mark
            , String pay_channel, String channel_mark, String pay_extra
            , String extend_data) {
        Map<String, Object> valuePairs = new HashMap<>();
        valuePairs.put("version", "1.0");
        valuePairs.put("app_id", app_id);
        valuePairs.put("order_no", order_no);
        valuePairs.put("order_name", order_name);
        valuePairs.put("order_money", order_money);
        valuePairs.put("pay_platform", pay_platform);
        valuePairs.put("pay_mode", pay_mode);
        valuePairs.put("os", os);
        valuePairs.put("username", username);
        valuePairs.put("partner_mark", partner_mark);
        valuePairs.put("pay_channel", pay_channel);
        valuePairs.put("channel_mark", channel_mark);
        valuePairs.put("pay_extra", pay_extra);
        valuePairs.put("extend_data", extend_data);
        return valuePairs;
    }

    /**
     * Adds uid, which getChannelPayParams lacks, and sends no extend_data.
     */
    public static Map<String, Object> getOrderParams(String app_id, String order_no, String order_name, String order_money, String pay_platform, String pay_mode, String pay_channel, String username, String uid, String partner_mark, String channel_mark, String pay_extra) {
        Map<String, Object> valuePairs = new HashMap<>();
        valuePairs.put("version", "1.0");
        valuePairs.put("app_id", app_id);
        valuePairs.put("order_no", order_no);
        valuePairs.put("os", "android");
        valuePairs.put("order_name", order_name);
        valuePairs.put("order_money", order_money);
        valuePairs.put("pay_platform", pay_platform);
        valuePairs.put("pay_mode", pay_mode);
        valuePairs.put("pay_channel", pay_channel);
        valuePairs.put("username", username);
        valuePairs.put("uid", uid);
        valuePairs.put("partner_mark", partner_mark);
        valuePairs.put("channel_mark", channel_mark);
        valuePairs.put("pay_extra", pay_extra);

        return valuePairs;
    }

    /**
     * Only version, app_id and trade_no are sent to query a payment's status.
     */
    public static Map<String, Object> getOrderStatusParams(String app_id, String tradeNo) {
        Map<String, Object> valuePairs = new HashMap<>();
        valuePairs.put("version", "1.0");
        valuePairs.put("app_id", app_id);
        valuePairs.put("trade_no", tradeNo);
        return valuePairs;
    }




    /**
     * The same map is changed and returned. sign_type is put before sorting so that it is part of
     * the signed string.
     */
    public static Map<String, Object> buildSign(Map<String, Object> params,String secret) {
        params.put("sign_type", "MD5");
        // All keys are strings, so the sort is lexicographic by character code.
        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        StringBuilder stringBuilder = new StringBuilder();
        for (Object key : keys) {
            // String.valueOf turns null into the text null, which is not empty and is therefore
            // signed. For example, {app_id:a1, trade_no:"", version:1.0} gives
            // app_id=a1&sign_type=MD5&version=1.0& before the secret is added.
            String value = String.valueOf(params.get(key));
            if (!TextUtils.isEmpty(value)) {
                stringBuilder.append(key).append("=").append(value).append("&");
            }
        }
        // logged before the secret is appended
        MLLog.d(stringBuilder.toString());
        stringBuilder.append("app_client_secret").append("=").append(secret);
        // The MD5 of the whole string, including the secret, is stored under sign in the map that
        // is sent.
        params.put("sign", Utils.getMD5Str(stringBuilder.toString()));
        return params;
    }
}
