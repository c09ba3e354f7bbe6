/*
 * All three executors are created once in the constructor, and every caller of the same instance
 * shares them: one for disk work, a pool for network calls, and one that runs tasks on the main
 * thread.
 */
package com.torveria.gameplatform.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's executors: disk, network and the main thread.
 */
public class AppExecutors {
    private final Executor mDiskIO;
    private final Executor mNetworkIO;
    private final Executor mMainThread;

    public AppExecutors() {
        mDiskIO = new DiskIOThreadExecutor();
        // At most three network tasks run at once, and further tasks wait in the pool's queue
        // until a thread frees.
        mNetworkIO = Executors.newFixedThreadPool(3);
        mMainThread = new MainThreadExecutor();
    }

    public Executor diskIO() {
        return mDiskIO;
    }

    public Executor networkIO() {
        return mNetworkIO;
    }

    public Executor mainThread() {
        return mMainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // post queues the task on the main looper, so it runs later even when execute is
            // itself called on the main thread.
            mainThreadHandler.post(command);
        }
    }
}
