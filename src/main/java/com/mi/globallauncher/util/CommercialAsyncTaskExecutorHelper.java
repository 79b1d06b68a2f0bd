/*
 * Builds one fixed-size thread pool when the class loads, plus an EventBus that uses that pool for
 * its background and async event delivery. getEventBus hands out the shared bus.
 */
package com.mi.globallauncher.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class CommercialAsyncTaskExecutorHelper {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Pool size is the CPU count minus one, kept between 2 and 4. Eight cores give min(7, 4) = 4;
     * two cores give max(2, 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue();
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            StringBuilder sb = new StringBuilder();
            sb.append("LauncherTask #");
            sb.append(this.mCount.getAndIncrement());
            return new Thread(r, sb.toString());
        }
    };
    /**
     * Core and maximum sizes are equal and the queue is unbounded, so tasks beyond CORE_POOL_SIZE
     * wait in the queue instead of adding threads.
     */
    public static final ThreadPoolExecutor LAUNCHER_THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 0, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
    private static EventBus sEventBus;

    static {
        // Idle core threads are never timed out, so the pool keeps its threads once they have
        // started.
        LAUNCHER_THREAD_POOL_EXECUTOR.allowCoreThreadTimeOut(false);
        sEventBus = EventBus.builder().executorService(LAUNCHER_THREAD_POOL_EXECUTOR).build();
    }

    public static EventBus getEventBus() {
        return sEventBus;
    }
}
