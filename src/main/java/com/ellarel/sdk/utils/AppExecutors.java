/*
 * Gives every caller two executors: one background thread for disk work, shared through a static
 * field, and a main-thread executor that posts to the main looper's handler.
 */
package com.ellarel.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The disk executor is one single thread shared by every instance (and by collect's
 * ThreadManager), so the databases are never opened and closed from two threads at once.
 */
public class AppExecutors {

    /**
     * Created once when the class loads. Tasks run one at a time in the order they were submitted.
     */
    private static final Executor DISK_IO = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // a daemon, so a waiting disk thread never keeps a host JVM from ending
            Thread thread = new Thread(r, "ml_disk_io");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Each instance has its own handler, but all of them post to the same main looper.
     */
    private final Executor mainThread = new MainThreadExecutor();

    public Executor diskIO() {
        return DISK_IO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper explicitly, so an instance can be built on any thread.
         */
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainThreadHandler.post(command);
        }
    }
}
