/*
 * Keeps one shared SQLite connection for the SDK's local store behind a lazily built singleton.
 * init must run first to create the open helper. open gets a writable database on the first call
 * and counts later ones, and close shuts it only when that count drops back to zero. Each write
 * method checks that the handle is open and writable and otherwise logs and returns, so calls
 * belong between a matching open and close.
 */
package com.ellarel.sdk.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ellarel.sdk.inner.config.Common;

import java.util.concurrent.atomic.AtomicInteger;

public class TYData {

    public static final String TAG = "TYgame.data";
    private SQLiteDatabase mSQLiteDatabase;
    private TYDataBaseHelper helper;

    static volatile TYData _instance;
    /**
     * Opens not yet matched by a close, shared by every user of the singleton.
     */
    AtomicInteger openCounter=new AtomicInteger();

    public static TYData getInstance(){
        if(_instance==null){
            synchronized (TYData.class){
                if (_instance==null) {
                    _instance = new TYData();
                }
            }
        }
        return _instance;
    }
    /**
     * 初始化操作
     * @param context
     * @return
     */
    public boolean init(Context context) {
        if(helper==null)
            helper = new TYDataBaseHelper(context, "TYgame.db", null, Common.DB_VERSION);
        return true;
    }

    /**
     * 获取数据库
     * @return
     */
    public SQLiteDatabase getSQLiteDatabase(){
        return mSQLiteDatabase;
    }

    public synchronized void open() {
        // A call while a handle is open is counted too, so close() shuts it only after the last
        // user closes.
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            openCounter.incrementAndGet();
            Log.e(TAG, "Database was opened!");
            return;
        }
        if(openCounter.incrementAndGet()==1) {
            mSQLiteDatabase = helper.getWritableDatabase();
        }
    }

    /**
     * replace runs SQLite's INSERT OR REPLACE, so a row that clashes on a unique key such as uid
     * is deleted and the new values are inserted.
     */
    public synchronized void insertorUpdate(String tableName, ContentValues value) {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            if (mSQLiteDatabase.isReadOnly()) {
                Log.e(TAG, "Your memory is not enough!");
                return;
            }
            mSQLiteDatabase.replace(tableName, null, value);
        } else {
            Log.e(TAG, "Did you call method 'open' before you call this method?");
        }
    }

    public synchronized void insert(String tableName, ContentValues value) {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            if (mSQLiteDatabase.isReadOnly()) {
                Log.e(TAG, "Your memory is not enough!");
                return;
            }
            mSQLiteDatabase.insert(tableName, null, value);
        } else {
            Log.e(TAG, "Did you call method 'open' before you call this method?");
        }
    }

    public synchronized void update(String tableName, ContentValues value, String uid) {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            if (mSQLiteDatabase.isReadOnly()) {
                Log.e(TAG, "Your memory is not enough!");
                return;
            }
            // Rows are matched on the uid column, so the table passed here must have one.
            mSQLiteDatabase.update(tableName, value, "uid = ?", new String[]{uid});
        } else {
            Log.e(TAG, "Did you call method 'open' before you call this method?");
        }
    }

    /**
     * A null whereCause deletes every row; whereArgs fill the ? marks in order.
     */
    public synchronized void delete(String tableName, String whereCause, String[] whereArgs) {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            if (mSQLiteDatabase.isReadOnly()) {
                Log.e(TAG, "Your memory is not enough!");
                return;
            }
            mSQLiteDatabase.delete(tableName, whereCause, whereArgs);
        } else {
            Log.e(TAG, "Did you call method 'open' before you call this method?");
        }
    }

    public synchronized void close() {
        if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
            // Example: after two opens, the first close takes the count to 1 and keeps the handle;
            // the second reaches 0 and closes it.
            if(openCounter.decrementAndGet()==0) {
                mSQLiteDatabase.close();
            }
        } else
            Log.w(TAG, "Database was closed!");
    }


}
