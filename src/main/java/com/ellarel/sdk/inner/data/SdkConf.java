/*
 * Holds SDK settings in two optional parts: account options in UserConfigBean and contact details
 * in Kefu. Both start null until set, and only Kefu can fill itself from JSON.
 */
package com.ellarel.sdk.inner.data;

import com.ellarel.sdk.data.bean.Base;

import org.json.JSONObject;

public class SdkConf extends Base {
    private UserConfigBean userConfig = null;


    public UserConfigBean getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfigBean userConfig) {
        this.userConfig = userConfig;
    }

    private Kefu kefu;

    public Kefu getKefu() {
        return kefu;
    }

    public void setKefu(Kefu kefu) {
        this.kefu = kefu;
    }

    public static class Kefu {

        String qq;

        String telephone;

        String contractUrl;


        public String getContractUrl() {
            return contractUrl;
        }

        public String getQq() {
            return qq;
        }

        public String getTelephone() {
            return telephone;
        }

        /**
         * A null object leaves all three fields as they were. Otherwise each missing key becomes
         * the empty string, so none of the fields is null afterwards; the contract_url key fills
         * contractUrl.
         */
        public void buildByJson(JSONObject json) {
            if (json == null) {
                return;
            }
            qq = json.optString("qq", "");
            telephone = json.optString("telephone", "");
            contractUrl = json.optString("contract_url", "");
        }


    }

    public static class UserConfigBean {

        /**
         * Defaults to false when never set; the two strings default to null.
         */
        private boolean oneRegister;
        private String fastRegister;
        private String loginPlatform;

        public boolean isOneRegister() {
            return oneRegister;
        }

        public void setOneRegister(boolean oneRegister) {
            this.oneRegister = oneRegister;
        }

        public String getFastRegister() {
            return fastRegister;
        }

        public void setFastRegister(String fastRegister) {
            this.fastRegister = fastRegister;
        }

        public String getLoginPlatform() {
            return loginPlatform;
        }

        public void setLoginPlatform(String loginPlatform) {
            this.loginPlatform = loginPlatform;
        }
    }
}
