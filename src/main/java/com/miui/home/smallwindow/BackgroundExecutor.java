/*
 * Process-wide singleton that runs small-window work on a fixed pool of two threads, named "Small
 * Window Task #1", "#2" and so on. submit hands back the task's Future.
 */
package com.miui.home.smallwindow;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundExecutor {
    private static final BackgroundExecutor sInstance = new BackgroundExecutor();
    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(2, new ThreadFactory() {
        // Starts at 1 and rises with each thread the pool creates, giving every thread a distinct
        // name.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "Small Window Task #" + this.mCount.getAndIncrement());
        }
    });

    public static BackgroundExecutor get() {
        return sInstance;
    }

    public Future<?> submit(Runnable task) {
        return this.mExecutorService.submit(task);
    }
}
