/*
 * Stand-in for the channel SDK's UserApi: holds the signed-in user's real-name status
 * ("1" adult, "-1" minor, "0" not verified), which the home dialog shows.
 */
package com.solsavio.sdk;

public class UserApi {
    private static final UserApi instance = new UserApi();
    private String fcm = "0";

    public static UserApi getInstance() {
        return instance;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    public String getFcm() {
        return fcm;
    }
}
