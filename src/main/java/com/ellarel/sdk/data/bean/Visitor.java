package com.ellarel.sdk.data.bean;

/**
 * A guest account made by the server: its tokens, credentials and binding flags.
 */
public class Visitor extends Base {
    private String accessToken;
    private String serverAccessToken;
    private String uid;
    private String username;
    private String password;
    private int bindMobile;
    private int bindIdCard;
    private int bindEmail;
    private int setIdCard;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getServerAccessToken() {
        return serverAccessToken;
    }

    public void setServerAccessToken(String serverAccessToken) {
        this.serverAccessToken = serverAccessToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(int bindMobile) {
        this.bindMobile = bindMobile;
    }

    public int getBindIdCard() {
        return bindIdCard;
    }

    public void setBindIdCard(int bindIdCard) {
        this.bindIdCard = bindIdCard;
    }

    public int getBindEmail() {
        return bindEmail;
    }

    public void setBindEmail(int bindEmail) {
        this.bindEmail = bindEmail;
    }

    public int getSetIdCard() {
        return setIdCard;
    }

    public void setSetIdCard(int setIdCard) {
        this.setIdCard = setIdCard;
    }
}
