package com.ellarel.sdk.fuse;

/**
 * All endpoints are computed once at class load, so setting ml.base_url afterwards has no effect;
 * PLATFORM_NOTIFY keeps literal {platform} and {appid} placeholders.
 */
public class URL {

    //基域名
    public static final String BASE = "sdk-host.example";
    //基url
    public static final String BASE_URL = System.getProperty("ml.base_url", String.format("https://api.%s", BASE));

    //用户信息
    public static final String SDK_CONFIG = BASE_URL + "/user/api/sdk_config" ;
    //平台登陆
    public static final String PLATFORM_LOGIN = BASE_URL + "/user/platform/user";

    //充值平台配置
    public static final String PAY_SDK_CONFIG = BASE_URL + "/pay/api/sdk_config";
    //平台下单接口
    public static final String PLATFORM_ORDER = BASE_URL + "/pay/platform/order";
    //通知回调
    public static final String PLATFORM_NOTIFY = BASE_URL + "/pay/Platform/notify/partner_mark/{platform}/app_id/{appid}/mode/app";
    //定制充值下单
    public static final String PAY_ORDER = BASE_URL + "/pay/api/order";
    //查询定制订单的支付情况
    public static final String PAY_STATUS = BASE_URL + "/pay/api/pay_status";
}
