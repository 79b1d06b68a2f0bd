/*
 * Gives the main thread's handler the ExecutorService interface, so code that takes an executor
 * can run work on the UI thread; AbstractExecutorService routes its submit methods through
 * execute.
 */
package com.miui.home.launcher;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs tasks on the main thread: at once when called there, else posted to it. It never shuts down. */
public class MainThreadExecutor extends AbstractExecutorService {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread; there the task runs
        // before execute returns, rather than queueing behind pending messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    @Override
    public void shutdown() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }
}
