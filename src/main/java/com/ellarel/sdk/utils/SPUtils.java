/*
 * Stores and reads single values in one private SharedPreferences file, choosing the typed getter
 * or setter from the runtime class of the default or the value. get and put must be paired by
 * type: a value put as an Integer reads back as an Integer only when get is given an Integer
 * default. Writes go through apply, so readers in the same process see them at once while the disk
 * write finishes later.
 */
package com.ellarel.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellarel.sdk.inner.config.Common;

/**
 * Values kept in the SharedPreferences file Common.SP_FILE_NAME, typed by the default or the value.
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(Common.SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A String, Integer, Boolean, Float or Long default reads the key as that type; any other
     * default reads it as text.
     */
    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = sp(context);
        if (def instanceof Integer) {
            // A key held under another type makes the typed getter throw ClassCastException, for
            // example an Integer that was put and is then read with a Long default.
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        }
        return sp.getString(key, def == null ? null : def.toString());
    }

    /**
     * Anything but Integer, Boolean, Float and Long is stored as its toString().
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A Double 1.5 is stored here as the text "1.5", and get with a Double default then
            // returns that String, not a Double. A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
