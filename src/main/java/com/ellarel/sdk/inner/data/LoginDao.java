/*
 * Carries the account data of a login result: identifiers, tokens, four integer binding flags and
 * an optional older identity. getUidForGame and getUsernameForGame return the older identity when
 * one is set and the current one otherwise.
 */
package com.ellarel.sdk.inner.data;

import android.text.TextUtils;

import com.ellarel.sdk.data.bean.Base;

public class LoginDao extends Base {
    private String uid;
    private String username;
    /**
     * Unlike uid and username, the token and flag fields have package access, so other classes in
     * this package can read and write them directly.
     */
    String serverAccessToken;
    String accessToken;
    /**
     * These flags are ints rather than booleans and stay 0 until set.
     */
    int bindMobile;
    int bindEmail;
    int bindIdCard;
    int setIdCard;
    private String oldUid;
    private String oldUsername;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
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

    public int getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(int bindMobile) {
        this.bindMobile = bindMobile;
    }

    public int getBindEmail() {
        return bindEmail;
    }

    public void setBindEmail(int bindEmail) {
        this.bindEmail = bindEmail;
    }

    public int getBindIdCard() {
        return bindIdCard;
    }

    public void setBindIdCard(int bindIdCard) {
        this.bindIdCard = bindIdCard;
    }

    public int getSetIdCard() {
        return setIdCard;
    }

    public void setSetIdCard(int setIdCard) {
        this.setIdCard = setIdCard;
    }

    public String getServerAccessToken() {
        return serverAccessToken;
    }

    public void setServerAccessToken(String serverAccessToken) {
        this.serverAccessToken = serverAccessToken;
    }

    public String getOldUid() {
        return oldUid;
    }

    public void setOldUid(String oldUid) {
        this.oldUid = oldUid;
    }

    public String getOldUsername() {
        return oldUsername;
    }

    public void setOldUsername(String oldUsername) {
        this.oldUsername = oldUsername;
    }

    /**
     * An empty or null oldUid falls back to uid, e.g. oldUid "" with uid "42" gives "42", while
     * oldUid "7" gives "7".
     */
    public String getUidForGame() {
        return TextUtils.isEmpty(oldUid) ? uid : oldUid;
    }

    public String getUsernameForGame() {
        return TextUtils.isEmpty(oldUsername) ? username : oldUsername;
    }
}
