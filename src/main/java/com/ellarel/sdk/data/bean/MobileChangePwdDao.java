/*
 * Adds one access token field, with a getter and a setter, on top of Base.
 */
package com.ellarel.sdk.data.bean;

public class MobileChangePwdDao extends Base {
    String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
