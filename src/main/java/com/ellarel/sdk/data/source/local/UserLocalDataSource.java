/*
 * Stores local account records in the user table and serves them through the UserDataSource
 * callbacks. Public methods queue their work with doInIO. Reads hand the result to doUIThread,
 * which calls onLoaded for a non-empty result and onDataNotAvailable otherwise. The SQL runs in
 * synchronized helpers that each open TYData, run one query or write, and close it again, locking
 * on the shared singleton. loadUser(String), insertUser and updatetUser are public, so code
 * holding the instance can also run them directly on its own thread, bypassing doInIO and the
 * callbacks.
 */
package com.ellarel.sdk.data.source.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.ellarel.sdk.data.database.TYData;
import com.ellarel.sdk.data.source.DataSource;
import com.ellarel.sdk.data.source.UserDataSource;
import com.ellarel.sdk.inner.data.User;

import java.util.ArrayList;
import java.util.List;

public class UserLocalDataSource extends UserDataSource {
    /**
     * The lazily created shared instance; its monitor is the lock for every synchronized helper
     * below.
     */
    private static UserLocalDataSource INSTANCE = null;


    public static UserLocalDataSource getInstance(){
        if (INSTANCE == null){
            INSTANCE = new UserLocalDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void getAll(final DataSource.LoadCallback callback) {
        doInIO(new Runnable() {
            @Override
            public void run() {
                final List<User> list = loadUser();
                doUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null list (no database handle) and an empty list are treated alike and
                        // both report onDataNotAvailable.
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
                // This resolves to the one-argument overload, which filters by uid; the
                // no-argument loadUser returns the list instead.
                final User user = loadUser(userId);
                doUIThread(new Runnable() {
                    @Override
                    public void run() {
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
    public void save(final User user) {
        doInIO(new Runnable() {
            @Override
            public void run() {
                // save always goes through insertUser; updatetUser builds the same values but is
                // not called from here.
                insertUser(user);
            }
        });
    }

    @Override
    public void deleteAll() {
        doInIO(new Runnable() {
            @Override
            public void run() {
                deleteAll("user");
            }
        });
    }

    @Override
    public void delete(final String userId) {
        doInIO(new Runnable() {
            @Override
            public void run() {
                // The id is handed with the table name to the inherited two-argument deleteAll,
                // which decides the matching.
                deleteAll("user", userId);
            }
        });
    }


    /**
     * Returns up to 10 rows ordered by created, newest first; with 3 rows stored all 3 return.
     * Returns null only when no database handle exists after open().
     */
    private synchronized List<User> loadUser(){
        List<User> userList = new ArrayList<>(10);
        TYData.getInstance().open();
        if (TYData.getInstance().getSQLiteDatabase() == null) {
            return null;
        }
        Cursor cursor = TYData.getInstance().getSQLiteDatabase().rawQuery("SELECT * FROM user ORDER BY created DESC LIMIT ?", new String[]{String.valueOf(10)});
        if (cursor !=null){
            try{
                String uid,username,pwd,accessToken,oldUid,oldUsername;
                long created;
                // A column missing from the table makes getColumnIndex return -1 and the read
                // throw; the catch stops the loop and keeps the rows already added.
                while (cursor.moveToNext()){
                    uid = cursor.getString(cursor.getColumnIndex("uid"));
                    username = cursor.getString(cursor.getColumnIndex("username"));
                    created = cursor.getLong(cursor.getColumnIndex("created"));
                    pwd = cursor.getString(cursor.getColumnIndex("pwd"));
                    accessToken = cursor.getString(cursor.getColumnIndex("access_token"));
                    oldUid = cursor.getString(cursor.getColumnIndex("old_uid"));
                    oldUsername = cursor.getString(cursor.getColumnIndex("old_username"));
                    // The constructor takes username before uid, and accessToken before pwd, which
                    // differs from the order the columns are read in.
                    userList.add(new User(username, uid, created,accessToken,pwd,oldUid,oldUsername));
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
        return userList;
    }

    /**
     * Runs synchronously on the calling thread. If several rows share the uid, the last one read
     * is returned; if none match, the result is null.
     */
    public synchronized User loadUser(String uid){
        User user = null;
        TYData.getInstance().open();
        if (TYData.getInstance().getSQLiteDatabase() == null) {
            return null;
        }
        Cursor cursor = TYData.getInstance().getSQLiteDatabase().rawQuery("SELECT * FROM user WHERE user.uid = ?", new String[]{uid});
        if (cursor!=null){

            try{
                String username,pwd,accessToken,oldUid,oldUsername;
                long created;
                while (cursor.moveToNext()){
                    cursor.getString(cursor.getColumnIndex("uid"));
                    username = cursor.getString(cursor.getColumnIndex("username"));
                    created = cursor.getLong(cursor.getColumnIndex("created"));
                    pwd = cursor.getString(cursor.getColumnIndex("pwd"));
                    accessToken = cursor.getString(cursor.getColumnIndex("access_token"));
                    oldUid = cursor.getString(cursor.getColumnIndex("old_uid"));
                    oldUsername = cursor.getString(cursor.getColumnIndex("old_username"));
                    // The uid argument is used instead of the column value read above; the WHERE
                    // clause guarantees they are equal.
                    user = new User(username, uid, created,accessToken,pwd,oldUid,oldUsername);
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
     * Puts uid and created unconditionally and every other column only when non-empty. A user with
     * just a uid and a password yields uid, pwd and created.
     */
    public synchronized void insertUser(User user){
        TYData.getInstance().open();

        ContentValues values = new ContentValues();
        values.put("uid", user.getUid());
        if (!TextUtils.isEmpty(user.getUsername())){
            values.put("username", user.getUsername());
        }
        if (!TextUtils.isEmpty(user.getPwd())){
            values.put("pwd", user.getPwd());
        }

        if (!TextUtils.isEmpty(user.getAccessToken())){
            values.put("access_token", user.getAccessToken());
        }
        if (!TextUtils.isEmpty(user.getOldUid())){
            values.put("old_uid", user.getOldUid());
        }

        if (!TextUtils.isEmpty(user.getOldUsername())){
            values.put("old_username", user.getOldUsername());
        }
        // created is refreshed on every save, so the saved user becomes first in loadUser's
        // newest-first list.
        values.put("created", System.currentTimeMillis());

        TYData.getInstance().insertorUpdate("user", values);
        TYData.getInstance().close();
    }


    /**
     * Builds exactly the same values as insertUser and passes them to the same insertorUpdate
     * call; the two methods differ only by name.
     */
    public synchronized void updatetUser(User user){
        TYData.getInstance().open();

        ContentValues values = new ContentValues();
        values.put("uid", user.getUid());
        if (!TextUtils.isEmpty(user.getUsername())){
            values.put("username", user.getUsername());
        }
        if (!TextUtils.isEmpty(user.getPwd())){
            values.put("pwd", user.getPwd());
        }
        if (!TextUtils.isEmpty(user.getAccessToken())){
            values.put("access_token", user.getAccessToken());
        }
        if (!TextUtils.isEmpty(user.getOldUid())){
            values.put("old_uid", user.getOldUid());
        }

        if (!TextUtils.isEmpty(user.getOldUsername())){
            values.put("old_username", user.getOldUsername());
        }
        values.put("created", System.currentTimeMillis());
        // insertorUpdate decides whether an existing row is replaced or updated, and what happens
        // to the columns left out of values.
        TYData.getInstance().insertorUpdate("user", values);
        TYData.getInstance().close();
    }
}
