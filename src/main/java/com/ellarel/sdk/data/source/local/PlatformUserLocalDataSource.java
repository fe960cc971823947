/*
 * Keeps platform-linked accounts in the local platform_user table and serves them through the
 * PlatformUserDataSource callbacks. Each public method wraps its work in a Runnable passed to
 * doInIO. Reads then give their result to a second Runnable passed to doUIThread, which calls
 * either onLoaded or onDataNotAvailable. The SQL lives in private synchronized helpers. Each
 * helper brackets its work between TYData open() and close() and locks on the shared singleton, so
 * one helper's open/close pair cannot interleave with another's. Deletes go straight to the
 * inherited deleteAll overloads with the table name.
 */
package com.ellarel.sdk.data.source.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.ellarel.sdk.data.bean.PlatformUser;
import com.ellarel.sdk.data.database.TYData;
import com.ellarel.sdk.data.source.DataSource;
import com.ellarel.sdk.data.source.PlatformUserDataSource;

import java.util.ArrayList;
import java.util.List;

public class PlatformUserLocalDataSource extends PlatformUserDataSource {
    /**
     * The single shared instance, created lazily by getInstance; every caller shares it and
     * therefore shares the lock used by the synchronized helpers.
     */
    private static PlatformUserLocalDataSource INSTANCE = null;

    public static PlatformUserLocalDataSource getInstance(){
        if (INSTANCE == null){
            INSTANCE = new PlatformUserLocalDataSource();
        }
        return INSTANCE;
    }


    @Override
    public void getAll(final DataSource.LoadCallback callback) {
        doInIO(new Runnable() {
            @Override
            public void run() {
                final List<PlatformUser>  list = loadPlatformUser();
                doUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both a null list (no database handle) and an empty table end in
                        // onDataNotAvailable, so onLoaded never receives an empty list.
                        if (list != null && list.size() > 0){
                            callback.onLoaded(list);
                        }else{
                            callback.onDataNotAvailable();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void get(final String userId, final DataSource.GetCallback callback) {
        doInIO(new Runnable() {
            @Override
            public void run() {
                 final PlatformUser user = loadUser(userId);
                doUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // loadUser returns null both when no row matches and when the database
                        // handle is missing, so this branch covers both cases.
                        if (user != null){
                            callback.onLoaded(user);
                        }else{
                            callback.onDataNotAvailable();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void save(final PlatformUser user) {
        doInIO(new Runnable() {
            @Override
            public void run() {
                // No callback is taken, so the caller is not told when the write finishes or
                // whether it succeeded.
                updatetUser(user);
            }
        });
    }

    @Override
    public void deleteAll() {
        doInIO(new Runnable() {
            @Override
            public void run() {
                deleteAll("platform_user");
            }
        });
    }

    @Override
    public void delete(final String userId) {
        doInIO(new Runnable() {
            @Override
            public void run() {
                // The id goes to the two-argument deleteAll together with the table name; that
                // overload decides how rows are matched.
                deleteAll("platform_user", userId);
            }
        });
    }


    /**
     * Returns at most the 10 most recent rows, newest first by created; with 15 rows stored, the
     * 10 with the largest created values come back. Returns null only when no database handle
     * exists after open(), and an empty list when the table has no rows.
     */
    private synchronized List<PlatformUser> loadPlatformUser(){
        List<PlatformUser> userList = new ArrayList<>(10);
        TYData.getInstance().open();
        if (TYData.getInstance().getSQLiteDatabase() == null) {
            return null;
        }
        // The limit is bound as a string argument rather than written into the SQL text.
        Cursor cursor = TYData.getInstance().getSQLiteDatabase().rawQuery("SELECT * FROM platform_user ORDER BY created DESC LIMIT ?", new String[]{String.valueOf(10)});
        if (cursor !=null){
            try{
                String uid,username,accessToken, platform,platformDetail, nickName;
                int type;
                // getColumnIndex gives -1 for a missing column and the read then throws; the catch
                // ends the loop, so the rows added before the failure are still returned.
                while (cursor.moveToNext()){
                    uid = cursor.getString(cursor.getColumnIndex("uid"));
                    username = cursor.getString(cursor.getColumnIndex("username"));
                    cursor.getLong(cursor.getColumnIndex("created"));
                    accessToken = cursor.getString(cursor.getColumnIndex("access_token"));
                    platform = cursor.getString(cursor.getColumnIndex("platform"));
                    platformDetail = cursor.getString(cursor.getColumnIndex("platform_detail"));
                    type = cursor.getInt(cursor.getColumnIndex("type"));
                    nickName = cursor.getString(cursor.getColumnIndex("nick_name"));
                    userList.add(new PlatformUser(uid,username,accessToken,platform,platformDetail,type,nickName));

                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closing in finally releases the cursor even when a read threw partway
                    // through.
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        TYData.getInstance().close();
        return userList;
    }

    /**
     * Looks up rows by uid. If several rows share the uid, each pass overwrites user, so the last
     * row the cursor yields wins. With no match, user stays null.
     */
    private synchronized PlatformUser loadUser(String uid){
        PlatformUser user = null;
        TYData.getInstance().open();
        if (TYData.getInstance().getSQLiteDatabase() == null) {
            return null;
        }
        Cursor cursor = TYData.getInstance().getSQLiteDatabase().rawQuery("SELECT * FROM platform_user WHERE platform_user.uid = ?", new String[]{uid});
        if (cursor!=null){

            try{
                String username,accessToken, platform,platformDetail, nickName;
                int type;
                while (cursor.moveToNext()){
                    cursor.getString(cursor.getColumnIndex("uid"));
                    username = cursor.getString(cursor.getColumnIndex("username"));
                    cursor.getLong(cursor.getColumnIndex("created"));
                    accessToken = cursor.getString(cursor.getColumnIndex("access_token"));
                    platform = cursor.getString(cursor.getColumnIndex("platform"));
                    platformDetail = cursor.getString(cursor.getColumnIndex("platform_detail"));
                    type = cursor.getInt(cursor.getColumnIndex("type"));
                     nickName = cursor.getString(cursor.getColumnIndex("nick_name"));

                    // The uid argument is stored, not the column value read above; the WHERE
                    // clause makes the two equal.
                    user = new PlatformUser(uid,username,accessToken,platform,platformDetail,type,nickName);

                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        TYData.getInstance().close();
        return user;
    }


    /**
     * Writes only the fields that carry a value: TextUtils.isEmpty skips both null and empty
     * strings, and a type of 0 is skipped. For example, a user with a uid and a nick name but
     * everything else empty yields values holding only uid, nick_name and created.
     */
    private synchronized void updatetUser(PlatformUser user){
        TYData.getInstance().open();
        ContentValues values = new ContentValues();
        values.put("uid", user.getUid());
        if (!TextUtils.isEmpty(user.getUsername())){
            values.put("username", user.getUsername());
        }

        if (!TextUtils.isEmpty(user.getAccessToken())){
            values.put("access_token", user.getAccessToken());
        }
        if (!TextUtils.isEmpty(user.getPlatform())){
            values.put("platform", user.getPlatform());
        }
        if (!TextUtils.isEmpty(user.getPlatformDetail())){
            values.put("platform_detail", user.getPlatformDetail());
        }
        if (user.getType() != 0){
            values.put("type", user.getType());
        }

        if (!TextUtils.isEmpty(user.getNickName())){
            values.put("nick_name", user.getNickName());
        }
        // created is always set to the current time, which moves this user to the front of the
        // newest-first list from loadPlatformUser.
        values.put("created", System.currentTimeMillis());
        // insertorUpdate decides what happens to the columns left out of values.
        TYData.getInstance().insertorUpdate("platform_user", values);
        TYData.getInstance().close();
    }
}
