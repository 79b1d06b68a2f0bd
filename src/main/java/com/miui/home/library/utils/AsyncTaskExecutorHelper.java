package com.miui.home.library.utils;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The app's shared background executors and its event bus.
 */
public class AsyncTaskExecutorHelper {
    private static final ExecutorService sParallelExecutor = Executors.newCachedThreadPool();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public static Executor getParallelExecutor() {
        return sParallelExecutor;
    }

    /**
     * Runs background(param) on the parallel executor and hands its result to onMainThread, if
     * one is given, on the main thread.
     */
    public static <P, R> void execParallel(Function<P, R> background, Consumer<R> onMainThread, P param) {
        sParallelExecutor.execute(() -> {
            R result = background.apply(param);
            if (onMainThread != null) {
                sMainHandler.post(() -> onMainThread.accept(result));
            }
        });
    }
}
