/*
 * Holds the init credentials passed to MLGame.init. Every constructor assigns appid, appkey and
 * gkey, but only the five-argument and map forms assign partnerMark and channelMark. The map form
 * reads the same five keys that toMap writes, so a toMap result fed back into the map constructor
 * rebuilds equal field values.
 */
package com.ellarel.sdk;

import java.util.HashMap;
import java.util.Map;

public class MLInitParams {

    /**
     * Package-private, so classes in com.ellarel.sdk can read these fields directly as well as
     * through the getters.
     */
    String appid;
    String appkey;
    String gkey;
    String partnerMark;
    String channelMark;

    /**
     * Leaves partnerMark and channelMark null.
     */
    public MLInitParams(String appid, String appkey, String gkey) {
        this.appid = appid;
        this.appkey = appkey;
        this.gkey = gkey;
    }

    /**
     * A missing key yields a null field, and a value that is not a String throws
     * ClassCastException at its cast.
     */
    public MLInitParams(Map<String, Object> map) {
        this.appid = (String) map.get("appid");
        this.appkey = (String) map.get("appkey");
        this.gkey = (String) map.get("gkey");
        this.partnerMark = (String) map.get("partnerMark");
        this.channelMark = (String) map.get("channelMark");
    }

    public MLInitParams(String appid, String appkey, String gkey, String partnerMark, String channelMark) {
        this.appid = appid;
        this.appkey = appkey;
        this.gkey = gkey;
        this.partnerMark = partnerMark;
        this.channelMark = channelMark;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getGkey() {
        return gkey;
    }

    public String getPartnerMark() {
        return partnerMark;
    }

    public String getChannelMark() {
        return channelMark;
    }

    public Map<String, Object> toMap() {
        // Capacity 5 matches the five keys; every key is written even when its value is null,
        // which HashMap accepts.
        Map<String, Object> map = new HashMap<>(5);
        map.put("appid", this.appid);
        map.put("appkey", this.appkey);
        map.put("gkey", this.gkey);
        map.put("partnerMark", this.partnerMark);
        map.put("channelMark", this.channelMark);
        return map;
    }

    @Override
    public String toString() {
        // Prints all five fields, with null ones appearing as the text null.
        return "TYInitParams{" +
                "appid='" + appid + '\'' +
                ", appkey='" + appkey + '\'' +
                ", gkey='" + gkey + '\'' +
                ", partnerMark='" + partnerMark + '\'' +
                ", channelMark='" + channelMark + '\'' +
                '}';
    }
}
