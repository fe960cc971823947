/*
 * Wraps one Info record. Info fills itself from a JSON object through build and otherwise keeps
 * its defaults: 18 for age and 0 for bind_id_card.
 */
package com.ellarel.sdk.data.bean;

import org.json.JSONObject;

/**
 * 用户信息
 */

public class UserInfo extends Base {
    Info data;
    public Info getData() {
        return data;
    }

    public void setData(Info data) {
        this.data = data;
    }

    /**
     * username
     * uid
     * mobile
     * email
     * vip_telephone
     * bind_id_card
     * age
     */
    public static class Info {
        int bind_id_card;
        String username;

        /**
         * 18 is also the fallback in build, so an Info that is never built, or built from JSON
         * without age, reports 18.
         */
        int age = 18;

        public int getBind_id_card() {
            return bind_id_card;
        }

        public void setBind_id_card(int bind_id_card) {
            this.bind_id_card = bind_id_card;
        }

        String uid;
        String mobile;
        String email;
        String vip_telephone;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * vip_telephone has a getter but no setter, so only build changes it.
         */
        public String getVip_telephone() {
            return vip_telephone;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getAge() {
            return age;
        }

        /**
         * Null data leaves every field as it was; otherwise every field is overwritten, with
         * missing string keys becoming "" and a missing bind_id_card becoming 0.
         */
        public void build(JSONObject data) {
            if (data == null) {
                return;
            }
            username = data.optString("username");
            uid = data.optString("uid");
            mobile = data.optString("mobile");
            email = data.optString("email");
            bind_id_card = data.optInt("bind_id_card", 0);
            vip_telephone = data.optString("vip_telephone");
            age = data.optInt("age", 18);
        }
    }

}
