/*
 * Holds a user's uid, names, access token, platform strings and an int type. Instances are copied
 * with the copy constructor or passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must keep one field order: uid, username, accessToken, platform,
 * platformDetail, type, nickName.
 */
package com.ellarel.sdk.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformUser implements Parcelable, Cloneable {

    private String uid;
    private String username;
    private String accessToken;
    private String platform;
    private String platformDetail;
    // 标识用户类型
    private int type = 0;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String nickName;

    /**
     * Copies all seven fields from o; a null o throws NullPointerException.
     */
    public PlatformUser(PlatformUser o) {
        this.uid = o.uid;
        this.username = o.username;
        this.accessToken = o.accessToken;
        this.platform = o.platform;
        this.platformDetail = o.platformDetail;
        this.type = o.type;
        this.nickName = o.nickName;
    }

    public PlatformUser(String uid, String username, String accessToken, String platform, String platform_detail, int type, String nickName) {
        this.uid = uid;
        this.username = username;
        this.accessToken = accessToken;
        this.platform = platform;
        this.platformDetail = platform_detail;
        this.type = type;
        this.nickName = nickName;
    }

    /**
     * Chains to the six-argument form with type 0, which chains to the full constructor with a
     * null nickName.
     */
    public PlatformUser(String uid, String username, String accessToken, String platform, String platform_detail) {
        this(uid, username, accessToken, platform, platform_detail, 0);
    }

    public PlatformUser(String uid, String username, String accessToken, String platform, String platform_detail, int type) {
        this(uid, username, accessToken, platform, platform_detail, type, null);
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

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatformDetail() {
        return platformDetail;
    }

    public void setPlatformDetail(String platform_detail) {
        this.platformDetail = platform_detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserInfo() {
        // Joins uid and nickName with a colon, and null values print as "null", so uid "42" with
        // no nickname gives "42:null".
        return this.uid + ":" + this.nickName;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    protected PlatformUser(Parcel in) {
        uid = in.readString();
        username = in.readString();
        accessToken = in.readString();
        platform = in.readString();
        platformDetail = in.readString();
        type = in.readInt();
        nickName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(username);
        dest.writeString(accessToken);
        dest.writeString(platform);
        dest.writeString(platformDetail);
        dest.writeInt(type);
        dest.writeString(nickName);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no special objects such as file
        // descriptors.
        return 0;
    }

    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel, and newArray
     * makes typed arrays for parcelled arrays.
     */
    public static final Creator<PlatformUser> CREATOR = new Creator<PlatformUser>() {
        @Override
        public PlatformUser createFromParcel(Parcel in) {
            return new PlatformUser(in);
        }

        @Override
        public PlatformUser[] newArray(int size) {
            return new PlatformUser[size];
        }
    };
}
