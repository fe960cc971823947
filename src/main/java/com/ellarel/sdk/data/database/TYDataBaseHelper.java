/*
 * Creates and migrates the SQLite schema for the user and platform_user tables, both keyed by a
 * uid text column. SQLiteOpenHelper calls onCreate when the database file is first made and
 * onUpgrade when the stored version is below the version passed in.
 */
package com.ellarel.sdk.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据管理
 */
class TYDataBaseHelper extends SQLiteOpenHelper {

    public TYDataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                            int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps a rerun from failing when the table is already there.
        String sql="CREATE TABLE IF NOT EXISTS user ( " +
                "uid VARCHAR (20) PRIMARY KEY, " +
                "username VARCHAR (40) , " +
                "created BIGINT, " +
                "pwd VARCHAR (40), " +
                "access_token VARCHAR (100), " +
                "old_uid VARCHAR (20), " +
                "old_username VARCHAR (40)" +
                ")";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS platform_user ( " +
                "uid VARCHAR (20) PRIMARY KEY, " +
                "username VARCHAR (40) , " +
                "created BIGINT, " +
                "access_token VARCHAR (100), " +
                "platform VARCHAR (20), " +
                "platform_detail TEXT , " +
                "type INT, " +
                "nick_name VARCHAR (40)" +
                ")";

        db.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade that starts from version 1 adds the new_uid and new_username columns;
        // other old versions change nothing here.
        if (oldVersion == 1){
            String sql = "ALTER TABLE user ADD new_uid VARCHAR(20)";
            db.execSQL(sql);

            sql = "ALTER TABLE user ADD new_username VARCHAR(40)";
            db.execSQL(sql);
        }
    }
}
