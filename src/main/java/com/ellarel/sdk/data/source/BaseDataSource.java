/*
 * Base for the data sources: it runs work through the disk-IO or main-thread executors of its own
 * AppExecutors and deletes rows through the shared database singleton.
 */
package com.ellarel.sdk.data.source;

import com.ellarel.sdk.data.database.TYData;
import com.ellarel.sdk.utils.AppExecutors;

public class BaseDataSource {


    private AppExecutors executors;


    public BaseDataSource() {

        this.executors = new AppExecutors();

    }

    protected void doInIO(Runnable runnable) {
        executors.diskIO().execute(runnable);
    }

    protected void doUIThread(Runnable runnable) {
        executors.mainThread().execute(runnable);
    }

    /**
     * Wraps the delete in open and close so the open count stays balanced; the column name goes
     * into the SQL text while id is bound as an argument.
     */
    public void deleteAll(String tableName, String idColumn, String id) {

        TYData.getInstance().open();
        TYData.getInstance().delete(tableName,  idColumn + " = ?", new String[]{id});
        TYData.getInstance().close();
    }

    public void deleteAll(String tableName, String uid) {

        deleteAll(tableName,  "uid", uid);
    }

    public synchronized void deleteAll(String tableName) {
        TYData.getInstance().open();
        TYData.getInstance().delete(tableName, null, null);
        TYData.getInstance().close();
    }
}
