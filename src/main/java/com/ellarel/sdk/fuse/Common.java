/*
 * Holds process-wide static configuration. Keys, URLs and contact fields are plain mutable statics
 * that other code sets and reads. A few string constants are built when the class loads by
 * Base64-decoding char arrays. Because those decodes run in static initialisers, the class can
 * only load where android.util.Base64 is available.
 */
package com.ellarel.sdk.fuse;

import android.util.Base64;

public class Common {
    public static final String SDK_VERSION = "1.0";
    public static final String CODE_VERSION = "1.0";
    public static String PARNET_MARK = "ellarel";
    public static String appId = "";
    public static String appKey = "";
    public static String payKey = "";
    public static String gKey = "";
    public static String agreementUrl;
    public static String privacyUrl;
    public static boolean oneRegister;

    /**
     * Defaults to "1". FuseManager.loadFuse overwrites it with the "channelMark" value from
     * mlfuse.json, which also falls back to "1". ListenerHolder sends it with every login request.
     */
    public static String CHANNEL_MARK = "1";

    public static String loginPlatform;


    public static String fastRegister;
    //客服电话
    public static String telePhone;

    //qq
    public static String qq;




    /**
     * Each array holds the character codes of Base64 text. new String(char[]) rebuilds that text,
     * and the initialisers below decode it.
     */
    static char[] weixinChar = {
            100, 50, 86, 112, 101, 71, 108, 117
    };
    static char[] weixinPayChar = {
            100, 50, 86, 112, 101, 71, 108, 117, 79, 105, 56, 118, 100, 50, 70, 119, 76, 51, 66, 104, 101, 81, 61, 61
    };
    static char[] alipayChars = {
            89, 87, 120, 112, 99, 71, 70, 53
    };
    static char[] alipayAppurlChars = {
            97, 72, 82, 48, 99, 72, 77, 54, 76, 121, 57, 107, 76, 109, 70, 115, 97, 88, 66, 104, 101, 83, 53, 106, 98, 50, 48, 61
    };
    static char[] zhifubaoChars = {
            53, 112, 83, 118, 53, 76, 117, 89, 53, 97, 54, 100
    };
    static char[] wxChars = {
            53, 98, 54, 117, 53, 76, 43, 104
    };
    /**
     * Base64.DEFAULT decodes the text to bytes, and new String(byte[]) reads those bytes in the
     * platform default charset.
     */
    public static final String weixin = new String(Base64.decode(new String(weixinChar), Base64.DEFAULT));
    public static final String weixinPay = new String(Base64.decode(new String(weixinPayChar), Base64.DEFAULT));
    public static final String alipay = new String(Base64.decode(new String(alipayChars), Base64.DEFAULT));
    public static final String alipayAppUrl = new String(Base64.decode(new String(alipayAppurlChars), Base64.DEFAULT));
    public static final String zhifubao = new String(Base64.decode(new String(zhifubaoChars), Base64.DEFAULT));
    public static final String wx = new String(Base64.decode(new String(wxChars), Base64.DEFAULT));

}
