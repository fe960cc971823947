/*
 * Stand-in for the channel SDK's GrTokenBean: the result of a channel sign-in.
 */
package com.solsavio.sdk.bean;

public class GrTokenBean {
    private final boolean suc;
    private final String userID;
    private final String username;
    private final String channelID;
    private final String token;

    public GrTokenBean(boolean suc, String userID, String username, String channelID, String token) {
        this.suc = suc;
        this.userID = userID;
        this.username = username;
        this.channelID = channelID;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getToken() {
        return token;
    }
}
