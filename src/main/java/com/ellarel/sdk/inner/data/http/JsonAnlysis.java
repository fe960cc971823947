/*
 * Turns parsed server replies (org.json objects) into the SDK's result beans, with one static
 * builder per kind of reply. Every builder first copies the same envelope (success, message,
 * error_code, sign, sign_type) and then the fields its own reply carries. Nested parts are handed
 * to the bean's own parsing: Kefu.buildByJson, UserInfo.Info.build and the OrderInfo.Record
 * constructor. All reads use opt* calls, so a missing key never throws; it yields false, an empty
 * string, 0 or the stated default, and a missing sub-object leaves that part of the bean unset.
 * The builders keep no state and may be called in any order.
 */
package com.ellarel.sdk.inner.data.http;

import com.ellarel.sdk.data.bean.Base;
import com.ellarel.sdk.data.bean.MobileChangePwdDao;
import com.ellarel.sdk.data.bean.OrderInfo;
import com.ellarel.sdk.data.bean.SMS;
import com.ellarel.sdk.data.bean.UserInfo;
import com.ellarel.sdk.data.bean.Visitor;
import com.ellarel.sdk.inner.data.LoginDao;
import com.ellarel.sdk.inner.data.LoginDaoForAccessToken;
import com.ellarel.sdk.inner.data.Order;
import com.ellarel.sdk.inner.data.PayConfig;
import com.ellarel.sdk.inner.data.PayStatus;
import com.ellarel.sdk.inner.data.SdkConf;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 解析 */
public class JsonAnlysis {

    /**
     * Builds the SDK configuration. The two nested blocks are optional and handled independently,
     * so a reply with kefu but no user_config still fills the kefu part.
     */
    public static SdkConf buildSdkConf(JSONObject json) {
        SdkConf data = new SdkConf();
        data.setSuccess(json.optBoolean("success"));
        data.setMsg(json.optString("message"));
        data.setErrorCode(json.optInt("error_code"));
        data.setSign(json.optString("sign"));
        data.setSignType(json.optString("sign_type"));

        // A missing or non-object user_config skips the whole block. Inside it, each of the three
        // settings falls back on its own to an empty string or false.
        JSONObject userJson = json.optJSONObject("user_config");
        if (userJson != null) {
            SdkConf.UserConfigBean userConfig = new SdkConf.UserConfigBean();
            userConfig.setFastRegister(userJson.optString("fast_register"));// 快速注册
            userConfig.setOneRegister(userJson.optBoolean("one_register"));// 一键注册
            userConfig.setLoginPlatform(userJson.optString("login_platform"));// 登录平台
            data.setUserConfig(userConfig);
        }

        // Parsing of the kefu object is left to Kefu itself; this method only decides whether that
        // object exists.
        JSONObject kefuJson = json.optJSONObject("kefu");
        if (kefuJson != null) {
            SdkConf.Kefu kefu = new SdkConf.Kefu();
            kefu.buildByJson(kefuJson);
            data.setKefu(kefu);
        }

        return data;
    }

    /**
     * Reads a visitor reply. Unlike buildLoginData, it also takes a password and reads no old_uid
     * or old_username.
     */
    public static Visitor buildVisitor(JSONObject json) {
        Visitor visitor = new Visitor();
        visitor.setSuccess(json.optBoolean("success"));
        visitor.setMsg(json.optString("message"));
        visitor.setErrorCode(json.optInt("error_code"));
        visitor.setSign(json.optString("sign"));
        visitor.setSignType(json.optString("sign_type"));

        visitor.setAccessToken(json.optString("access_token"));
        visitor.setServerAccessToken(json.optString("server_access_token"));
        visitor.setUid(json.optString("uid"));
        visitor.setUsername(json.optString("username"));
        visitor.setPassword(json.optString("password"));
        // Each binding flag reads as 0 when its key is absent or not numeric, so a reply without
        // bind_mobile gives a bind_mobile of 0.
        visitor.setBindMobile(json.optInt("bind_mobile", 0));
        visitor.setBindIdCard(json.optInt("bind_id_card", 0));
        visitor.setBindEmail(json.optInt("bind_email", 0));
        visitor.setSetIdCard(json.optInt("set_id_card", 0));
        return visitor;
    }

    /**
     * Reads a normal login reply. Besides the tokens, uid and username, it keeps old_uid and
     * old_username and the same four binding flags as buildVisitor.
     */
    public static LoginDao buildLoginData(JSONObject json) {
        LoginDao data = new LoginDao();
        data.setSuccess(json.optBoolean("success"));
        data.setMsg(json.optString("message"));
        data.setErrorCode(json.optInt("error_code"));
        data.setSign(json.optString("sign"));
        data.setSignType(json.optString("sign_type"));

        data.setAccessToken(json.optString("access_token"));
        data.setServerAccessToken(json.optString("server_access_token"));
        data.setUid(json.optString("uid"));
        data.setUsername(json.optString("username"));
        data.setOldUid(json.optString("old_uid"));
        data.setOldUsername(json.optString("old_username"));
        data.setBindMobile(json.optInt("bind_mobile", 0));
        data.setBindIdCard(json.optInt("bind_id_card", 0));
        data.setBindEmail(json.optInt("bind_email", 0));
        data.setSetIdCard(json.optInt("set_id_card", 0));

        return data;
    }

    /**
     * Only the envelope is read; any other keys in the reply are ignored.
     */
    public static SMS buildSMSData(JSONObject json) {
        SMS sms = new SMS();
        sms.setSuccess(json.optBoolean("success"));
        sms.setMsg(json.optString("message"));
        sms.setErrorCode(json.optInt("error_code"));
        sms.setSign(json.optString("sign"));
        sms.setSignType(json.optString("sign_type"));
        return sms;
    }

    /**
     * Reads the envelope plus access_token, the only payload value taken from this reply.
     */
    public static MobileChangePwdDao buildMBPData(JSONObject json) {
        MobileChangePwdDao MBP = new MobileChangePwdDao();
        MBP.setSuccess(json.optBoolean("success"));
        MBP.setMsg(json.optString("message"));
        MBP.setErrorCode(json.optInt("error_code"));
        MBP.setSign(json.optString("sign"));
        MBP.setSignType(json.optString("sign_type"));
        MBP.setAccessToken(json.optString("access_token"));
        return MBP;
    }

    /**
     * Reads server_access_token, uid, username, the old_uid/old_username pair and two binding
     * flags, bind_id_card and set_id_card.
     */
    public static LoginDaoForAccessToken buildLoginForAccessTokenData(JSONObject json) {
        LoginDaoForAccessToken lft = new LoginDaoForAccessToken();
        lft.setSuccess(json.optBoolean("success"));
        lft.setMsg(json.optString("message"));
        lft.setErrorCode(json.optInt("error_code"));
        lft.setSign(json.optString("sign"));
        lft.setSignType(json.optString("sign_type"));
        lft.setServerAccessToken(json.optString("server_access_token"));
        lft.setUid(json.optString("uid"));
        lft.setUsername(json.optString("username"));
        lft.setOldUid(json.optString("old_uid"));
        lft.setOldUsername(json.optString("old_username"));
        lft.setBindIdCard(json.optInt("bind_id_card", 0));
        lft.setSetIdCard(json.optInt("set_id_card", 0));

        return lft;
    }

    /**
     * @param json
     * @return PayConfig
     * @Title buildPayConfData
     * @Description 构建PayConfig类
     */
    public static PayConfig buildPayConfData(JSONObject json) {
        PayConfig data = new PayConfig();
        data.setSuccess(json.optBoolean("success"));
        data.setMsg(json.optString("message"));
        data.setErrorCode(json.optInt("error_code"));
        data.setSign(json.optString("sign"));
        data.setSignType(json.optString("sign_type"));

        // When pay_config is absent or not an object, no Config is set. Otherwise only its
        // platform is read, which is empty when missing.
        JSONObject payConfigJson = json.optJSONObject("pay_config");
        if (payConfigJson != null) {
            PayConfig.Config config = new PayConfig.Config();
            config.setPlatform(payConfigJson.optString("platform"));
            data.setPayConfig(config);
        }
        return data;
    }

    /**
     * @param json
     * @return Order
     * @Title buildOrderData
     * @Description 构建支付返回值类
     */
    public static Order buildOrderData(JSONObject json) {
        // All four payment fields are copied as strings. A nested object under pay_params is not
        // parsed here; it comes through as its JSON text.
        Order order = new Order();
        order.setSuccess(json.optBoolean("success"));
        order.setMsg(json.optString("message"));
        order.setErrorCode(json.optInt("error_code"));
        order.setSign(json.optString("sign"));
        order.setSignType(json.optString("sign_type"));
        order.setPayParams(json.optString("pay_params"));
        order.setPayUrl(json.optString("pay_url"));
        order.setTradeNo(json.optString("trade_no"));
        order.setPayPlatform(json.optString("pay_platform"));
        return order;
    }

    /**
     * @param json
     * @return PayStatus
     * @Title buildPayStatusData
     * @Description 构建PayStatus类
     */
    public static PayStatus buildPayStatusData(JSONObject json) {
        PayStatus payStatus = new PayStatus();

        payStatus.setSuccess(json.optBoolean("success"));
        payStatus.setMsg(json.optString("message"));
        payStatus.setErrorCode(json.optInt("error_code"));
        payStatus.setSign(json.optString("sign"));
        payStatus.setSignType(json.optString("sign_type"));
        // optInt truncates numbers and parses numeric strings, so a pay_money of 6.5 becomes 6 and
        // "600" becomes 600. Any other value becomes 0.
        payStatus.setPayMoney(json.optInt("pay_money"));
        payStatus.setPayStatus(json.optInt("pay_status"));

        return payStatus;
    }

    /**
     * @param json
     * @return Base
     * @Title buildBaseData
     * @Description 构建Base类
     */
    public static Base buildBaseData(JSONObject json) {
        // Used for replies that carry nothing but the envelope; the same five reads open every
        // other builder in this class.
        Base b = new Base();
        b.setSuccess(json.optBoolean("success"));
        b.setMsg(json.optString("message"));
        b.setErrorCode(json.optInt("error_code"));
        b.setSign(json.optString("sign"));
        b.setSignType(json.optString("sign_type"));
        return b;
    }

    public static UserInfo buildUserInfoData(JSONObject json) {
        UserInfo info = new UserInfo();
        info.setSuccess(json.optBoolean("success"));
        info.setMsg(json.optString("message"));
        info.setErrorCode(json.optInt("error_code"));
        info.setSign(json.optString("sign"));
        info.setSignType(json.optString("sign_type"));

        // The payload sits under data as an object. When it is missing or not an object, no Info
        // is set, so callers must expect the data part to be unset.
        JSONObject infoJson = json.optJSONObject("data");
        if (infoJson != null) {
            UserInfo.Info i = new UserInfo.Info();
            i.build(infoJson);
            info.setData(i);
        }
        return info;
    }

    /**
     * Reads one page of order records. The total comes from the reply itself and can differ from
     * the number of records actually kept.
     */
    public static OrderInfo buildOrderRecordData(JSONObject json) {
        OrderInfo info = new OrderInfo();
        info.setSuccess(json.optBoolean("success"));
        info.setMsg(json.optString("message"));
        info.setErrorCode(json.optInt("error_code"));
        info.setSign(json.optString("sign"));
        info.setSignType(json.optString("sign_type"));
        info.setTotal(json.optInt("total"));

        JSONArray array = json.optJSONArray("data");
        if (array != null) {
            // The capacity matches the array, but the list can end up shorter when entries are
            // skipped below.
            List<OrderInfo.Record> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                try {
                    // An entry that is not an object makes getJSONObject throw. The exception is
                    // printed and only that entry is dropped, so an array of [object, 5, object]
                    // yields two records.
                    JSONObject recordJson = array.getJSONObject(i);
                    list.add(new OrderInfo.Record(recordJson));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // An empty array still sets an empty list, whereas a missing data key leaves data
            // unset.
            info.setData(list);
        }
        return info;
    }
}
