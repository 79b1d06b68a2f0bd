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

    public static Executor getParallelExecutor() {
        return sParallelExecutor;
    }

    /** Runs the function on a worker thread; the consumer, if any, gets its result on the main thread. */
    public static <R> void execParallel(Function<Void, R> function, Consumer<R> consumer, Void param) {
        sParallelExecutor.execute(() -> {
            R result = function.apply(param);
            if (consumer != null) {
                sMainHandler.post(() -> consumer.accept(result));
            }
        });
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
