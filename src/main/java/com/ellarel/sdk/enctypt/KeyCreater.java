/*
 * Derives an AES key string by MD5-mixing a random number, timestamp, app key, system key and
 * optionally a token. The random number's digest is cut into four segments; three are inserted, at
 * an offset computed from the timestamp, into the timestamp digest, the raw system key and the app
 * key digest, and the fourth goes into the token digest or is hashed alone. The four resulting
 * digests are concatenated and hashed once more.
 */
package com.ellarel.sdk.enctypt;

import android.text.TextUtils;

import com.ellarel.sdk.enctypt.util.EncryptUtils;

public class KeyCreater {

    private String randomNum;

    private long timestamp;

    private String appkey;

    private String systempKey;

    private String token;

    public KeyCreater(String randomNum, long timestamp, String appkey, String systempKey, String token){
        this(randomNum, timestamp, appkey, systempKey);
        this.token = token;
    }
    public KeyCreater(String randomNum, long timestamp, String appkey, String systempKey){

        this.timestamp = timestamp;
        this.randomNum = randomNum;
        this.appkey = appkey;
        this.systempKey = systempKey;
    }

    private void cutRN(){
        // For a 32-character digest each segment is 8 characters; any remainder after dividing by
        // 4 is left out.
        randomNumDigest = EncryptUtils.getMD5Digest(randomNum);

        // 切割为4个片段
        int quraterSize = randomNumDigest.length() / 4;
        segment1 = randomNumDigest.substring(0, quraterSize);
        segment2 = randomNumDigest.substring(quraterSize, quraterSize*2);
        segment3 = randomNumDigest.substring(quraterSize*2, quraterSize*3);
        segment4 = randomNumDigest.substring(quraterSize*3, quraterSize*4);
    }

    private int getN(long timestamp){
        // Drops every zero digit and sums the last two digits left: 1700000123 becomes "17123",
        // giving 2 + 3 = 5. The result lies in 2 to 18, and a timestamp with fewer than two
        // nonzero digits makes the indexing throw.
        char[] digitStr = String.valueOf(timestamp).replace("0", "").toCharArray();
        int digitS = Integer.parseInt(String.valueOf(digitStr[digitStr.length - 1])) + Integer.parseInt(String.valueOf(digitStr[digitStr.length - 2]));
        return digitS;
    }

    /**
     * Used when no token is available; only the fourth component differs from getAesKey, hashing
     * segment4 by itself.
     */
    public String getAesKeyWithOutToken() throws Exception {

        checkParamsWithOutToken();
        cutRN();
        int digitS = getN(timestamp);

        String md5OldTimeStamp = EncryptUtils.getMD5Digest(String.valueOf(timestamp));
        StringBuilder key1 = new StringBuilder(md5OldTimeStamp);
        key1.insert(digitS, segment1);
        timeDigest = EncryptUtils.getMD5Digest(key1.toString());

        // Unlike the other parts, segment2 goes into systempKey itself, so systempKey must be at
        // least digitS characters long or insert throws.
        StringBuilder key2 = new StringBuilder(systempKey);
        key2.insert(digitS, segment2);
        systemKeyDigest = EncryptUtils.getMD5Digest(key2.toString());

        String appkeyMD5 = EncryptUtils.getMD5Digest(appkey);
        StringBuilder key3 = new StringBuilder(appkeyMD5);
        key3.insert(digitS, segment3);
        appkeyDigest = EncryptUtils.getMD5Digest(key3.toString());

        String segment4DigestStr = EncryptUtils.getMD5Digest(segment4);

        String s = timeDigest + systemKeyDigest + appkeyDigest + segment4DigestStr;

        return EncryptUtils.getMD5Digest(s);
    }

    public String getAesKey() throws Exception{

        // checkParams runs first, so an empty token fails before any hashing.
        checkParams();
        cutRN();
        int digitS = getN(timestamp);


        String md5OldTimeStamp = EncryptUtils.getMD5Digest(String.valueOf(timestamp));
        StringBuilder key1 = new StringBuilder(md5OldTimeStamp);
        key1.insert(digitS, segment1);
        timeDigest = EncryptUtils.getMD5Digest(key1.toString());

        StringBuilder key2 = new StringBuilder(systempKey);
        key2.insert(digitS, segment2);
        systemKeyDigest = EncryptUtils.getMD5Digest(key2.toString());

        String appkeyMD5 = EncryptUtils.getMD5Digest(appkey);
        StringBuilder key3 = new StringBuilder(appkeyMD5);
        key3.insert(digitS, segment3);
        appkeyDigest = EncryptUtils.getMD5Digest(key3.toString());

        // segment4 is inserted at the same digitS offset used for the other three parts.
        String md5OldToken = EncryptUtils.getMD5Digest(token);
        StringBuilder keyToken = new StringBuilder(md5OldToken);
        keyToken.insert(digitS, segment4);
        String segment4DigestStr = EncryptUtils.getMD5Digest(keyToken.toString());

        String s = timeDigest + systemKeyDigest + appkeyDigest + segment4DigestStr;

        return EncryptUtils.getMD5Digest(s);
    }

    /// randomNum 的 md5 切片，分别插入时间戳、systempKey、appkey、token(或单独使用)
    private String segment1;
    private String segment2;
    private String segment3;
    private String segment4;

    // random md5 string
    private String randomNumDigest;


    // timestamp md5 with insert segment1, md5 string
    private String timeDigest;

    // systempKey with insert segment2, md5 string
    private String systemKeyDigest;


    // appkey md5 with insert segment3, md5 string
    private String appkeyDigest;

    private void checkParams(){
        checkParamsWithOutToken();
        if(TextUtils.isEmpty(token)){
            throw new NullPointerException("token参数异常...");
        }
    }

    private void checkParamsWithOutToken(){

        // Every missing or empty input, including a zero timestamp, is reported as a
        // NullPointerException whose message names the field.
        if(TextUtils.isEmpty(randomNum)){
            throw new NullPointerException("ramdonNum参数异常...");
        }
        if(timestamp ==0){
            throw new NullPointerException("timestamp参数异常...");
        }
        if(TextUtils.isEmpty(appkey)){
            throw new NullPointerException("appkey参数异常...");
        }
        if(TextUtils.isEmpty(systempKey)){
            throw new NullPointerException("systempKey参数异常...");
        }
    }
}
