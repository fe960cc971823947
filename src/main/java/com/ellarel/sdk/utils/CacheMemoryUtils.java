/*
 * Holds one process-wide map from key to value and due time. Expired entries are dropped lazily
 * when they are read.
 */
package com.ellarel.sdk.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept in memory for a number of seconds.
 */
public class CacheMemoryUtils {

    private static final CacheMemoryUtils INSTANCE = new CacheMemoryUtils();

    private final Map<String, Entry> cache = new HashMap<>();

    public static CacheMemoryUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Null when the key is absent or its time is up.
     */
    public synchronized Object get(String key) {
        Entry entry = cache.get(key);
        if (entry == null) {
            return null;
        }
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes. Example:
        // put("k", v, 30) at 1000 ms sets due 31000, and a read at 31000 returns null and drops
        // the entry.
        if (SystemClock.elapsedRealtime() >= entry.dueTime) {
            cache.remove(key);
            return null;
        }
        // A stored null value reads back as null, the same as an absent key.
        return entry.value;
    }

    public synchronized void put(String key, Object value, int seconds) {
        // The 1000L makes the product a long, so large second counts do not overflow int. Zero or
        // negative seconds make the entry expire on its first read.
        cache.put(key, new Entry(value, SystemClock.elapsedRealtime() + seconds * 1000L));
    }

    public synchronized void remove(String key) {
        cache.remove(key);
    }

    public synchronized void clear() {
        cache.clear();
    }

    private static class Entry {
        final Object value;
        final long dueTime;

        Entry(Object value, long dueTime) {
            this.value = value;
            this.dueTime = dueTime;
        }
    }
}
