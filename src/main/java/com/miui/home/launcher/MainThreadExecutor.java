package com.miui.home.launcher;

import android.os.Looper;

import com.miui.home.library.utils.LooperExecutor;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on the main thread (at once when already there, else posted to it); submit hands
 * back a future of the task's result. It is never shut down.
 */
public class MainThreadExecutor extends AbstractExecutorService {
    private final LooperExecutor mExecutor = new LooperExecutor(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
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
