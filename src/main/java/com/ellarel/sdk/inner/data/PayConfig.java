/*
 * Wraps the payment configuration, whose platform list arrives as one comma-separated string.
 */
package com.ellarel.sdk.inner.data;

import android.text.TextUtils;

import com.ellarel.sdk.data.bean.Base;

public class PayConfig extends Base {
    private Config payConfig;

    public Config getPayConfig() {
        return payConfig;
    }

    public void setPayConfig(Config payConfig) {
        this.payConfig = payConfig;
    }

    public static class Config {
        String platform;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        /**
         * Returns null for a null or empty string. Otherwise it returns the untrimmed comma-split
         * parts with trailing empties dropped, e.g. "a, b," gives ["a", " b"].
         */
        public String[] getPlaformList() {
            if (TextUtils.isEmpty(platform)) {
                return null;
            }
            return platform.split(",");
        }
    }
}
