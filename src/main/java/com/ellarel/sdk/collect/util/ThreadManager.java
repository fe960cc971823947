/*
 * Gives collect the disk executor. Since AppExecutors keeps it in a static field, this is the same
 * single thread the rest of the SDK uses.
 */
package com.ellarel.sdk.collect.util;

import com.ellarel.sdk.utils.AppExecutors;

import java.util.concurrent.Executor;

/**
 * collect's access to the SDK's one disk executor (AppExecutors).
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    private final AppExecutors executors = new AppExecutors();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public Executor diskIO() {
        // Every AppExecutors instance returns the same static executor, so building a private one
        // here adds no new thread.
        return executors.diskIO();
    }
}
