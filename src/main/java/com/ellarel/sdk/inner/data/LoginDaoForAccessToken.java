/*
 * Holds the account fields of a token-based login result, a subset of LoginDao's fields: it has no
 * access token, no mobile or email flags and no fallback getters.
 */
package com.ellarel.sdk.inner.data;

import com.ellarel.sdk.data.bean.Base;

public class LoginDaoForAccessToken extends Base {
    private String uid;
    private String username;
    /**
     * Package access, like the two int flags, so classes in this package can reach it without the
     * accessor.
     */
    String serverAccessToken;
    int bindIdCard;
    int setIdCard;
    /**
     * Stored as given; nothing here substitutes uid when oldUid is empty.
     */
    private String oldUid;
    private String oldUsername;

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
}
