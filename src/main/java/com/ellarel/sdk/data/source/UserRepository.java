/*
 * Repository for accounts that puts an in-memory map keyed by uid in front of the local data
 * source and remembers the account that last logged in. Reads answer from the map when they can;
 * otherwise they read the local source and store what comes back. Writes change both the map and
 * the local source. The map is built lazily, so mCache stays null until the first write or the
 * first successful read.
 */
package com.ellarel.sdk.data.source;

import com.ellarel.sdk.data.source.local.UserLocalDataSource;
import com.ellarel.sdk.inner.data.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserRepository implements DataSource<User> {

    static UserRepository INSTANCE;

    /**
     * Ordered by first insertion, so getAll lists accounts in the order they were first cached.
     */
    Map<String, User> mCache;

    boolean mCacheLoaded;//缓存已含本地全部账号

    User mUser;//登录成功记录登录账号

    private DataSource localDataSource;

    public static UserRepository getInstance() {

        if (INSTANCE == null) {

            // Created on the first call around the local source's singleton and kept afterwards.
            INSTANCE = new UserRepository(UserLocalDataSource.getInstance());
        }
        return INSTANCE;
    }

    private UserRepository(DataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    @Override
    public void getAll(LoadCallback callback) {

        // Users cached one by one before a full load leave out the other stored accounts, so
        // the local source is read until it has filled the cache. An empty cache counts as not
        // loaded, so after deleteAll() every call reads the local source again.
        if (!mCacheLoaded || mCache.size() == 0) {

            getUserFromLocal(callback);
        } else {

            callback.onLoaded(new ArrayList<>(mCache.values()));
        }
    }

    @Override
    public void get(String uid, final GetCallback callback) {

        if (mCache == null || mCache.size() == 0) {

            getUserFromLocal(uid, callback);
        } else {

            User user = mCache.get(uid);
            if (user == null) {

                // A miss on a non-empty map still asks the local source, and a found account is
                // added to the map.
                localDataSource.get(uid, new GetCallback<User>() {
                    @Override
                    public void onLoaded(User user) {

                        if (user != null) {

                            refreshCache(user);
                            callback.onLoaded(user);
                        } else {

                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {

                        callback.onDataNotAvailable();
                    }
                });
            } else {

                callback.onLoaded(user);
            }
        }
    }

    /**
     * Stores a new User built from the argument as the logged-in account, then caches and saves
     * that same object, so mUser and the map entry are one object.
     */
    public void cacheUser(User user) {
        if (user == null) return;

        mUser = new User(user);
        refreshCache(mUser);
        localDataSource.save(mUser);
    }

    public User getCacheUser(){
        return mUser;
    }
    /**
     * Forgets only the logged-in account; the map and the stored rows stay.
     */
    public void clearCache(){
        mUser = null;
    }

    @Override
    public void save(User user) {
        if (user == null) return;

        refreshCache(user);
        localDataSource.save(user);
    }

    @Override
    public void deleteAll() {

        if (mCache == null) {

            mCache = new LinkedHashMap<>();
        }

        // Clearing the map while leaving mCacheLoaded set is enough, because getAll treats an
        // empty map as not loaded.
        mCache.clear();
        localDataSource.deleteAll();
    }

    @Override
    public void delete(String uid) {

        localDataSource.delete(uid);
        if (mCache != null) {
            mCache.remove(uid);
        }
        // Deleting the logged-in account also forgets it, so getCacheUser returns null afterwards.
        if(mUser != null && mUser.getUid().equals(uid)){
            mUser = null;
        }
    }

    /**
     * Replaces the whole map with the list and marks it complete; when uids repeat in the list,
     * the last entry wins.
     */
    void refreshCache(List<User> list) {
        if (mCache == null) {
            mCache = new LinkedHashMap<>();
        }

        mCache.clear();
        for (User user : list) {
            refreshCache(user);
        }
        mCacheLoaded = true;
    }

    void refreshCache(User user) {

        if (user == null) return;

        if (mCache == null) {
            mCache = new LinkedHashMap<>();
        }

        // A uid already present keeps its place in the order but takes the new object.
        mCache.put(user.getUid(), user);
    }

    void getUserFromLocal(final LoadCallback callback) {

        localDataSource.getAll(new LoadCallback<User>() {
            @Override
            public void onLoaded(List<User> list) {

                // An empty result leaves the map as it was and reports onDataNotAvailable.
                if (list != null && list.size() > 0) {

                    refreshCache(list);
                    callback.onLoaded(new ArrayList<>(mCache.values()));
                } else {

                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    void getUserFromLocal(String uid, final GetCallback callback) {

        localDataSource.get(uid, new GetCallback<User>() {
            @Override
            public void onLoaded(User user) {

                if (user != null) {

                    refreshCache(user);
                    callback.onLoaded(user);
                } else {

                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

}
