/*
 * Repository for platform users that holds no cache and forwards every call to the local data
 * source. It turns an empty or null list and a null user into onDataNotAvailable, so the caller's
 * onLoaded never sees an empty result, and it drops null saves.
 */
package com.ellarel.sdk.data.source;

import com.ellarel.sdk.data.bean.PlatformUser;
import com.ellarel.sdk.data.source.local.PlatformUserLocalDataSource;

import java.util.List;

public class PlatformUserRespository implements DataSource<PlatformUser> {

    static PlatformUserRespository INSTANCE;

    private DataSource localDataSource;

    /**
     * Built on the first call around the local source's own singleton and reused after that.
     */
    public static PlatformUserRespository getInstance() {
        if (INSTANCE == null) {

            INSTANCE = new PlatformUserRespository(PlatformUserLocalDataSource.getInstance());
        }
        return INSTANCE;
    }

    private PlatformUserRespository(DataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    @Override
    public void getAll(final LoadCallback callback) {

        localDataSource.getAll(new LoadCallback<PlatformUser>() {
            @Override
            public void onLoaded(List<PlatformUser> list) {

                // Example: a local answer of an empty list reaches the caller as
                // onDataNotAvailable rather than as onLoaded with no items.
                if (list == null || list.size() <= 0){
                    callback.onDataNotAvailable();
                }else {
                    callback.onLoaded(list);
                }
            }

            @Override
            public void onDataNotAvailable() {

                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void get(String uid, final GetCallback callback) {
        localDataSource.get(uid, new GetCallback<PlatformUser>() {
            @Override
            public void onLoaded(PlatformUser user) {

                if (user != null) {

                    callback.onLoaded(user);
                }else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {

                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void save(PlatformUser user) {
        // A null user is ignored rather than handed to the local source.
        if (user == null) return;

        localDataSource.save(user);
    }

    @Override
    public void deleteAll() {

        localDataSource.deleteAll();
    }

    @Override
    public void delete(String uid) {
        localDataSource.delete(uid);
    }
}
