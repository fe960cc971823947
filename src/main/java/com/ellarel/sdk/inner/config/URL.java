/*
 * Builds every endpoint address by appending a fixed path to one base address, so changing
 * BASE_URL in the fuse package moves all of them together. The PAY_ constants use /pay/api and the
 * rest use /user/api.
 */
package com.ellarel.sdk.inner.config;

/**
 * Web地址配置
 *
 */
public class URL {
    /**
     * Fully qualified because, inside this class, the simple name URL refers to this class itself.
     */
    public static final String BASEURL = com.ellarel.sdk.fuse.URL.BASE_URL;
    public static final String LOGIN = BASEURL + "/user/api/login"; // 登录接口
    public static final String REG = BASEURL + "/user/api/reg"; // 注册接口
    public static final String GUEST = BASEURL + "/user/api/guest"; // 游客登录接口

    public static final String SMS = BASEURL + "/user/api/sms"; // 短信地址
    public static final String MOBILE_REG = BASEURL + "/user/api/mobile_reg"; // 手机注册接口
    public static final String MOBILE_AUTO_REG = BASEURL + "/user/api/MOBILE_AUTO_REG"; // 手机注册接口
    /**
     * Split over two lines only for width; the result is one concatenation, like the others.
     */
    public static final String MOBILE_CHANGE_PASSWORD = BASEURL
            + "/user/api/mobile_change_password";
    public static final String EMAIL_CHANGE_PASSWORD = BASEURL
            + "/user/api/email_change_password";

    public static final String CHANGE_PASSWORD = BASEURL
            + "/user/api/change_password";
    public static final String USER_EXISTS = BASEURL//判断用户是否存在
            + "/user/api/user_exists";

    /**
     * Shares its last path segment with PAY_SDK_CONFIG; only the /user versus /pay prefix tells
     * the two apart.
     */
    public static final String SDK_CONFIG = BASEURL + "/user/api/sdk_config"; // 游戏sdk参数
    public static final String LOGOUT = BASEURL + "/user/api/logout"; // 退出登录

    public static final String BIND_ID_CARD = BASEURL + "/user/api/bind_id_card"; // 验证身份证信息

    public static final String CHECK_TOKEN = BASEURL + "/user/api/check_token"; // 校验token是否过期

    public static final String PAY_SDK_CONFIG = BASEURL + "/pay/api/sdk_config"; // 获得支付信息

    public static final String PAY_ORDER = BASEURL + "/pay/api/order"; // 下单

    public static final String PAY_STATUS = BASEURL + "/pay/api/pay_status"; // 支付状态

    public static final String USER_INFO = BASEURL + "/user/api/user_info"; // 用户信息

    public static final String ORDER_LIST = BASEURL + "/user/api/order_list"; // 订单列表

    public static final String BIND_PHONE = BASEURL + "/user/api/bind_mobile"; // 绑定手机

    public static final String BIND_USER = BASEURL + "/user/api/alias_reg"; // 绑定用户接口

    public static final String VERIFY_SMS = BASEURL + "/user/api/verify_sms";
}
