/*
 * Wraps a single Config whose platform field is a comma-separated string, which getPlaformList
 * splits into a list.
 */
package com.ellarel.sdk.data.bean;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class PayConfig extends Base {

    private Config payConfig;

    public Config getPayConfig() {
        return payConfig;
    }

    public void setPayConfig(Config payConfig) {
        this.payConfig = payConfig;
    }

    public static class Config {
        /**
         * 以逗号分隔的支付平台
         */

        String platform;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public List<String> getPlaformList() {
            // A null or empty platform yields null, not an empty list; otherwise "a,b" gives [a,
            // b] untrimmed, in a fixed-size list.
            if (TextUtils.isEmpty(platform)) return null;
            return Arrays.asList(platform.split(","));
        }
    }
}
