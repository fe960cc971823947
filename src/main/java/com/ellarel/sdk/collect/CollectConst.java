/*
 * Shared settings for data collection: the log tag, the preferences name, the SDK name and
 * version, and request timeouts in milliseconds. The index and update URLs are built from BASE_URL
 * at each call, so changing that field affects every later call.
 */
package com.ellarel.sdk.collect;

public class CollectConst {

    public enum BusinessType {
        Game,
        Track
    }

    public static boolean DebugMode = true;
    public static final String SP_PKG_INFO = "pkgInfo";
    public static final String TAG = "MLgame";
    public static String BASE_URL = "https://api.sdk.example";

    public static String getIndexUrl() {
        return BASE_URL + "/game/index/index/";
    }

    public static String getUpdateUrl() {
        return BASE_URL + "/game/package/check/";
    }

    public static final String STR_UNKNOWN = "unknown";
    /**
     * Timeouts are in milliseconds: 5 * 1000 is 5 seconds, and the WAP values are 45 seconds.
     */
    public static final int REQUEST_TIMEOUT = 5 * 1000; // 设置等待数据超时时间5秒钟
    public static final int SO_TIMEOUT = 5 * 1000;
    public static final int WAP_REQUEST_TIMEOUT = 45 * 1000; // 设置等待数据超时时间45秒钟
    public static final int WAP_SO_TIMEOUT = 45 * 1000;
    public static String ty_sdk_name = "android";
    public static String ty_sdk_ver = "1.0.0";
}
