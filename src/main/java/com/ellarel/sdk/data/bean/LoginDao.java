/*
 * Carries login result fields as strings. They are filled one by one through setters or together
 * from a string map, and toMap writes them back under the same six keys. A map made by toMap can
 * therefore be passed to the map constructor to get the same values again.
 */
package com.ellarel.sdk.data.bean;

import java.util.HashMap;
import java.util.Map;

public class LoginDao extends Base {
    private String uid;
    private String username;
    private String nickname;
    private String ext_data;

    /**
     * Unlike the four private fields, these two token fields are package-private, so code in the
     * same package can set them directly.
     */
    String accessToken;
    String serverAccessToken;

    public LoginDao() {
    }

    /**
     * A key missing from params leaves its field null, and a null params map throws
     * NullPointerException.
     */
    public LoginDao(Map<String, String> params) {
        this.uid = params.get("uid");
        this.username = params.get("username");
        this.nickname = params.get("nickname");
        this.ext_data = params.get("ext_data");

        this.accessToken = params.get("access_token");
        this.serverAccessToken = params.get("server_access_token");
    }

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    /**
     * The initial capacity of 6 matches the six keys put here; null fields are still stored as
     * null values, which HashMap allows.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>(6);
        map.put("uid", uid);
        map.put("username", username);
        map.put("nickname", nickname);
        map.put("ext_data", ext_data);

        map.put("access_token", accessToken);
        map.put("server_access_token", serverAccessToken);
        return map;
    }
}
