/*
 * Maps server JSON replies onto bean objects, with one static builder per reply type. Every
 * builder first copies the shared envelope fields success, message, error_code, sign and
 * sign_type, then the fields of its own type. All reads use the opt accessors, so a missing key
 * never throws. An absent boolean becomes false, an absent int 0 and an absent string empty. A
 * nested object that is absent is not set on the bean.
 */
package com.ellarel.sdk.data;

import com.ellarel.sdk.data.bean.ChannelPayDao;
import com.ellarel.sdk.data.bean.LoginDao;
import com.ellarel.sdk.data.bean.Order;
import com.ellarel.sdk.data.bean.PayConfig;
import com.ellarel.sdk.data.bean.PayStatus;
import com.ellarel.sdk.data.bean.SdkConf;

import org.json.JSONObject;

public class JsonAnlysis {
    public static SdkConf buildSdkConf(JSONObject jsonObject) {
        SdkConf sdkConf = new SdkConf();
        // The JSON key is message, but it is stored through setMsg; the other builders follow the
        // same mapping.
        sdkConf.setSuccess(jsonObject.optBoolean("success"));
        sdkConf.setMsg(jsonObject.optString("message"));
        sdkConf.setErrorCode(jsonObject.optInt("error_code"));
        sdkConf.setSign(jsonObject.optString("sign"));
        sdkConf.setSignType(jsonObject.optString("sign_type"));

        // The bean is only built when user_config is a JSON object, so setUserConfig is never
        // called for a missing or non-object value.
        JSONObject user_config = jsonObject.optJSONObject("user_config");
        if (user_config != null) {
            SdkConf.UserConfigBean userConfigBean = new SdkConf.UserConfigBean();
            // fast_register is read as a string but one_register as a boolean, so a missing
            // one_register reads as false.
            userConfigBean.setFastRegister(user_config.optString("fast_register"));
            userConfigBean.setOneRegister(user_config.optBoolean("one_register"));
            userConfigBean.setLoginPlatform(user_config.optString("login_platform"));
            sdkConf.setUserConfig(userConfigBean);
        }
        JSONObject kefuObject = jsonObject.optJSONObject("kefu");
        if (kefuObject != null) {
            SdkConf.Kefu kefu = new SdkConf.Kefu();
            // Kefu reads its own fields from the nested object through buildByJson.
            kefu.buildByJson(kefuObject);
            sdkConf.setKefu(kefu);
        }
        return sdkConf;
    }

    public static LoginDao buildLoginDao(JSONObject jsonObject) {
        LoginDao loginDao = new LoginDao();
        loginDao.setSuccess(jsonObject.optBoolean("success"));
        loginDao.setMsg(jsonObject.optString("message"));
        loginDao.setErrorCode(jsonObject.optInt("error_code"));
        loginDao.setSign(jsonObject.optString("sign"));
        loginDao.setSignType(jsonObject.optString("sign_type"));
        // Both the client access_token and server_access_token are kept, and an absent one becomes
        // an empty string.
        loginDao.setAccessToken(jsonObject.optString("access_token"));
        loginDao.setServerAccessToken(jsonObject.optString("server_access_token"));
        loginDao.setNickname(jsonObject.optString("nickname"));
        loginDao.setUid(jsonObject.optString("uid"));
        loginDao.setUsername(jsonObject.optString("username"));
        loginDao.setExt_data(jsonObject.optString("ext_data"));
        return loginDao;
    }

    public static PayConfig buildPayConfData(JSONObject jsonObject) {
        PayConfig payConfig = new PayConfig();
        payConfig.setSuccess(jsonObject.optBoolean("success"));
        payConfig.setMsg(jsonObject.optString("message"));
        payConfig.setErrorCode(jsonObject.optInt("error_code"));
        payConfig.setSign(jsonObject.optString("sign"));
        payConfig.setSignType(jsonObject.optString("sign_type"));
        // Only platform is taken from pay_config; any other keys inside it are ignored.
        JSONObject pay_config = jsonObject.optJSONObject("pay_config");
        if (pay_config != null) {
            PayConfig.Config config = new PayConfig.Config();
            config.setPlatform(pay_config.optString("platform"));
            payConfig.setPayConfig(config);
        }
        return payConfig;
    }

    public static ChannelPayDao buildChannelPayData(JSONObject jsonObject) {
        ChannelPayDao channelPayDao = new ChannelPayDao();
        channelPayDao.setSuccess(jsonObject.optBoolean("success"));
        channelPayDao.setMsg(jsonObject.optString("message"));
        channelPayDao.setErrorCode(jsonObject.optInt("error_code"));
        channelPayDao.setSign(jsonObject.optString("sign"));
        channelPayDao.setSignType(jsonObject.optString("sign_type"));
        // Holds the same trade_no, pay_params and pay_url fields as buildOrderData, but without
        // pay_platform.
        channelPayDao.setTradeNo(jsonObject.optString("trade_no"));
        channelPayDao.setPayParams(jsonObject.optString("pay_params"));
        channelPayDao.setPayUrl(jsonObject.optString("pay_url"));
        return channelPayDao;
    }

    public static Order buildOrderData(JSONObject jsonObject) {
        Order order = new Order();
        order.setSuccess(jsonObject.optBoolean("success"));
        order.setMsg(jsonObject.optString("message"));
        order.setErrorCode(jsonObject.optInt("error_code"));
        order.setSign(jsonObject.optString("sign"));
        order.setSignType(jsonObject.optString("sign_type"));
        order.setPayParams(jsonObject.optString("pay_params"));
        order.setPayUrl(jsonObject.optString("pay_url"));
        order.setTradeNo(jsonObject.optString("trade_no"));
        // pay_platform is the only field that Order has and ChannelPayDao lacks.
        order.setPayPlatform(jsonObject.optString("pay_platform"));
        return order;
    }

    public static PayStatus buildPayStatusData(JSONObject jsonObject) {
        PayStatus payStatus = new PayStatus();
        payStatus.setSuccess(jsonObject.optBoolean("success"));
        payStatus.setMsg(jsonObject.optString("message"));
        payStatus.setErrorCode(jsonObject.optInt("error_code"));
        payStatus.setSign(jsonObject.optString("sign"));
        payStatus.setSignType(jsonObject.optString("sign_type"));
        // optInt truncates, so a pay_money of 6.5 becomes 6, a numeric string such as "600"
        // becomes 600, and an unparseable value becomes 0.
        payStatus.setPayMoney(jsonObject.optInt("pay_money"));

        payStatus.setPayStatus(jsonObject.optInt("pay_status"));
        return payStatus;
    }
}
