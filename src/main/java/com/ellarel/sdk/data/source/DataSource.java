/*
 * Contract shared by the user repositories and sources: reads answer through a callback that gets
 * either the data or onDataNotAvailable, while writes return nothing.
 */
package com.ellarel.sdk.data.source;

import java.util.List;

public interface DataSource<T> {

    interface LoadCallback<T> {

        void onLoaded(List<T> list);

        void onDataNotAvailable();
    }


    interface GetCallback<T> {

        void onLoaded(T data);

        void onDataNotAvailable();
    }

    void getAll(LoadCallback callback);

    void get(String uid, GetCallback callback);

    void save(T data);

    void deleteAll();

    void delete(String uid);
}
