/*
 * Represents a stored account, including password, token and creation time, and can be passed
 * between Android components as a Parcelable. When not given, created is 0 and the older identity
 * is empty strings. replace merges in another record with the same uid, and the two
 * getPayOrTrackOrForGame methods prefer the older identity over the current one.
 */
package com.ellarel.sdk.inner.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class User implements Parcelable {

    /**
     * Fields start as empty strings, but constructors and setters can store null, and reading back
     * a null that was written to a parcel yields null.
     */
    private String username = "";
    private String uid = "";
    public long created;
    private String accessToken = "";
    private String pwd = "";
    private String oldUid = "";
    private String oldUsername = "";

    /**
     * Reads in exactly the order writeToParcel writes: username, uid, accessToken, pwd, created,
     * oldUid, oldUsername. Changing either order alone misaligns every later field.
     */
    protected User(Parcel in) {
        username = in.readString();
        uid = in.readString();
        accessToken = in.readString();
        pwd = in.readString();
        created = in.readLong();
        oldUid = in.readString();
        oldUsername = in.readString();
    }

    public User(String username, String uid, long created, String accessToken, String pwd, String oldUid, String oldUsername) {
        this.username = username;
        this.uid = uid;
        this.accessToken = accessToken;
        this.pwd = pwd;
        this.created = created;
        this.oldUid = oldUid;
        this.oldUsername = oldUsername;
    }

    public User(User user) {
        this.username = user.username;
        this.uid = user.uid;
        this.created = user.created;
        this.accessToken = user.accessToken;
        this.pwd = user.pwd;
        this.oldUid = user.oldUid;
        this.oldUsername = user.oldUsername;
    }

    public User(String username, String uid, String accessToken, String pwd) {
        this(username, uid, 0L, accessToken, pwd, "", "");
    }

    public User(String username, String uid, String accessToken, String pwd, String oldUid, String oldUsername) {
        this(username, uid, 0L, accessToken, pwd, oldUid, oldUsername);
    }

    /**
     * Merges only when the uids match, and then copies just the non-empty values, e.g. this with
     * pwd "a" and user with pwd "" keeps "a". created and uid never change. this.uid must be
     * non-null and user must not be null.
     */
    public void replace(User user) {
        if (this.uid.equals(user.uid)) {
            if (!TextUtils.isEmpty(user.username)) {
                this.username = user.username;
            }
            if (!TextUtils.isEmpty(user.accessToken)) {
                this.accessToken = user.accessToken;
            }
            if (!TextUtils.isEmpty(user.pwd)) {
                this.pwd = user.pwd;
            }
            if (!TextUtils.isEmpty(user.oldUid)) {
                this.oldUid = user.oldUid;
            }
            if (!TextUtils.isEmpty(user.oldUsername)) {
                this.oldUsername = user.oldUsername;
            }
        }
    }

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

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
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

    public String getPayOrTrackOrForGameUsername() {
        return TextUtils.isEmpty(oldUsername) ? username : oldUsername;
    }

    /**
     * Same fallback as LoginDao.getUidForGame: an empty oldUid yields uid.
     */
    public String getPayOrTrackOrForGameUid() {
        return TextUtils.isEmpty(oldUid) ? uid : oldUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(uid);
        dest.writeString(accessToken);
        dest.writeString(pwd);
        dest.writeLong(created);
        dest.writeString(oldUid);
        dest.writeString(oldUsername);
    }

    /**
     * Required by the Parcelable framework to rebuild User objects; newArray returns an array of
     * nulls.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
