/*
 * Wraps one table in a singleton whose methods all lock on the instance. The first open() opens
 * the writable database and the last close() releases it. Reads, inserts and deletes use whatever
 * open() left in db, so they belong between the two calls. Records go in with insertToCollect,
 * come back oldest first, and leave by id once handled.
 */
package com.ellarel.sdk.collect.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking events that could not be sent, kept in their own SQLite file until a later send.
 * Each user brackets its work with open() and close(); the database stays open while any
 * thread still has it open.
 */
public class TYDatabaseUtil {

    private static final String DB_NAME = "ml_collect.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "collect";

    /**
     * Created on first getInstance and never replaced.
     */
    private static TYDatabaseUtil instance;

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;
    /**
     * Number of open() calls not yet matched by close(); db is non-null exactly while this is
     * above zero.
     */
    private int openCount;

    public static synchronized TYDatabaseUtil getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton never holds on to an activity.
            instance = new TYDatabaseUtil(context.getApplicationContext());
        }
        return instance;
    }

    private TYDatabaseUtil(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT ids are never reused, so ordering by id is insertion order.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " what TEXT, value TEXT, sign TEXT, sendtime INTEGER)");
            }

            // Only version 1 exists, so there is nothing to migrate.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void open() {
        // Example: A opens (0→1, database opened), B opens (1→2), A closes (2→1, stays open), B
        // closes (1→0, released).
        if (openCount++ == 0) {
            db = helper.getWritableDatabase();
        }
    }

    public synchronized void close() {
        // An unmatched close() when the count is already 0 does nothing rather than going
        // negative.
        if (openCount > 0 && --openCount == 0) {
            helper.close();
            db = null;
        }
    }

    /**
     * The oldest records first, at most limit of them.
     */
    public synchronized List<Record> queryDataFromCollectWithLimit(int limit) {
        // db must be open here; before open() or after the last close() it is null.
        List<Record> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE, new String[]{"id", "what", "value", "sign", "sendtime"},
                null, null, null, null, "id ASC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order above: 0 id, 1 what, 2 value, 3 sign,
                // 4 sendtime.
                Record record = new Record(cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4));
                record.id = cursor.getLong(0);
                list.add(record);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public synchronized void insertToCollect(Record record) {
        ContentValues values = new ContentValues();
        values.put("what", record.getWhat());
        values.put("value", record.getValue());
        values.put("sign", record.getSign());
        values.put("sendtime", record.sendtime);
        // SQLiteDatabase.insert returns -1 on failure, and that value lands in the record's id.
        record.id = db.insert(TABLE, null, values);
    }

    public synchronized void deleteFromCollectById(long id) {
        // An id that is not present deletes nothing and raises nothing.
        db.delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * One stored event. The outer class sets id after insert or query; the other fields are fixed
     * at construction.
     */
    public static class Record {
        /**
         * Zero until the record is inserted or read back.
         */
        private long id;
        private final String what;
        private final String value;
        private final String sign;
        private final int sendtime;

        public Record(String what, String value, String sign, int sendtime) {
            this.what = what;
            this.value = value;
            this.sign = sign;
            this.sendtime = sendtime;
        }

        public long getId() {
            return id;
        }

        public String getWhat() {
            return what;
        }

        public String getValue() {
            return value;
        }

        public String getSign() {
            return sign;
        }
    }
}
