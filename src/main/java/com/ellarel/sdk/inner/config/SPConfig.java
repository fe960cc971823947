package com.ellarel.sdk.inner.config;

/**
 * 程序内保存在sp里面的值，存在这里，保存的key
 *
 */
public class SPConfig {

    /**
     * 可以显示可以浮动红点
     */
    public static final String TY_CAN_SHOW_POINT = "ml_c_s_point";

    /**
     * 实名制需要验证一次权限
     */
    public static final String TY_REQUEST_IDENTITY = "ml_r_identity";

    /**
     * 是否已经请求了显示浮层的权限
     */
    public static final String TY_REQUEST_ALTERWINDOW_PERMISSION = "ml_r_a_permission";

    /**
     * 是否自动登录
     */
    public static final String TY_AUTO_LOGIN = "ml_auto_login";

    /**
     * 获取手机验证码
     */
    public static final String TY_GET_PHONE_CODE = "ml_g_p_code";
}
