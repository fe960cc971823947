/*
 * Groups fixed names and version strings for storage and the SDK, plus mutable static fields that
 * are left unset here.
 */
package com.ellarel.sdk.inner.config;

/**
 * 公共配置
 */
public class Common {
    // SP 配置
    public static final String SP_FILE_NAME = "ml_game_data";

    // 配置数据库
    public static final String DB_NAME = "TYgame.db";
    public static final int DB_VERSION = 1;
    public static final String DB_TABLE_USER = "user";

    // 版本号
    public static final String CODE_VERSION = "1.0";
    public static final String SDK_VERSION = "1.0";

    //版本号
    public static final String SDK_CODE_VERSION = "1.2.7";

    /**
     * These have no initializer, so they read false or null until some code assigns them.
     */
    public static boolean oneRegister;
    public static String fastRegister;
    public static String loginPlatform;
    public static String qq;
    public static String telePhone;
    public static String agreementUrl;

}
