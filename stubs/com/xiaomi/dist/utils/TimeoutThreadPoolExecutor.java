// Stand-in for the handoff SDK's pool: a ThreadPoolExecutor that interrupts a
// task still running when its getTimeout() (milliseconds) has passed.
package com.xiaomi.dist.utils;

import android.os.Process;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimeoutThreadPoolExecutor extends ThreadPoolExecutor {
    private final Map<Runnable, WorkerInfo> mRunning = new ConcurrentHashMap<>();
    private final ScheduledExecutorService mWatchdog = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "dist-timeout-watchdog");
        thread.setDaemon(true);
        return thread;
    });

    public TimeoutThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        long timeout = r instanceof ExecutorHelper.Timeout ? ((ExecutorHelper.Timeout) r).getTimeout() : -1;
        if (timeout > 0) {
            WorkerInfo info = new WorkerInfo(t, r, Process.myTid());
            mRunning.put(r, info);
            mWatchdog.schedule(() -> {
                if (mRunning.remove(r, info)) {
                    Log.e("TimeoutThreadPoolExecutor", null, "task timed out after %d ms on tid %d", timeout, info.mTid);
                    info.mThread.interrupt();
                }
            }, timeout, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        mRunning.remove(r);
        super.afterExecute(r, t);
    }
}
