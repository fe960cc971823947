/*
 * Stores two string maps, channelData and tyData, on a lazily created shared instance; updates
 * merge entries, and a repeated key takes the newest value.
 */
package com.ellarel.sdk.fuse;

import java.util.HashMap;
import java.util.Map;

public class UserInfoManager {
    private static UserInfoManager infoManager = null;
    private Map<String, String> channelData;

    private Map<String, String> tyData;

    public static UserInfoManager getInfoManager() {
        if (infoManager == null) {
            synchronized (UserInfoManager.class) {
                if (infoManager == null) {
                    infoManager = new UserInfoManager();
                }
            }
        }
        return infoManager;
    }

    /**
     * Returns a new copy, empty if nothing is stored.
     */
    public Map<String, Object> getChannelData() {
       Map<String, Object> newMap =new HashMap<>();
        if (channelData != null && channelData.size() > 0) {
            newMap.putAll(channelData);
        }
        return newMap;
    }

    /**
     * Returns the stored map itself, or null before any update.
     */
    public Map<String, String> getTyData() {
        return tyData;
    }

    public void updateChannelData(Map<String, String> params) {
        if (channelData == null) {
            // The first map passed is kept, not copied, so later merges write into the caller's
            // map.
            channelData = params;
        } else {
            channelData.putAll(params);
        }
    }


    public void updateTyData(Map<String, String> params) {
        if (tyData == null) {
            tyData = params;
        } else {
            tyData.putAll(params);
        }
    }
}
