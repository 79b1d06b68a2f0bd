package com.miui.home.library.utils;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The app's shared background executors and its event bus.
 */
public class AsyncTaskExecutorHelper {
    private static final Executor PARALLEL_EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Executor getParallelExecutor() {
        return PARALLEL_EXECUTOR;
    }

    /** Runs background(param) on the parallel executor, then hands its result to then on the main thread. */
    public static <R> void execParallel(Function<Void, R> background, Consumer<R> then, Void param) {
        PARALLEL_EXECUTOR.execute(() -> {
            R result = background.apply(param);
            if (then != null) {
                MAIN_HANDLER.post(() -> then.accept(result));
            }
        });
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
