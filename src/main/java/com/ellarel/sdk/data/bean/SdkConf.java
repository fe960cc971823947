/*
 * Holds online configuration: a Kefu block with telephone, qq, agreement URL and privacy URL, and
 * a UserConfigBean with registration and login options. Kefu fills itself from JSON, while
 * UserConfigBean is set field by field.
 */
package com.ellarel.sdk.data.bean;

import org.json.JSONObject;

/**
 * 在线配置
 *
 */

public class SdkConf extends Base {

    private Kefu kefu;

    /**
     * Starts null, so getUserConfig returns null until setUserConfig is called.
     */
    private UserConfigBean userConfig = null;

    public UserConfigBean getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfigBean userConfig) {
        this.userConfig = userConfig;
    }


    public Kefu getKefu() {
        return kefu;
    }

    public void setKefu(Kefu kefu) {
        this.kefu = kefu;
    }


    public static class Kefu{
        String telephone;
        String qq;
        String agreementUrl;
        String privacyUrl;

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getQq() {
            return qq;
        }

        public String getTelephone() {
            return telephone;
        }

        /**
         * A null obj leaves all four fields unchanged; otherwise each missing key becomes an empty
         * string, and a later call overwrites earlier values.
         */
        public void buildByJson(JSONObject obj){
            if (obj == null) {
                return;
            }
            qq = obj.optString("qq", "");
            telephone = obj.optString("telephone", "");
            agreementUrl = obj.optString("agreement_url", "");
            privacyUrl = obj.optString("privacy_url", "");
        }
    }

    public static class UserConfigBean {
        /**
         * Defaults to false until setOneRegister is called.
         */
        private boolean oneRegister;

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

        /**
         * These two stay null until set, since the constructor assigns nothing.
         */
        private String fastRegister; //快速注册
        private String loginPlatform;

        public UserConfigBean() {
        }
    }


}
