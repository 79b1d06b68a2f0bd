package com.miui.home.library.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's shared background executors and its event bus.
 */
public class AsyncTaskExecutorHelper {
    private static final java.util.concurrent.ExecutorService sParallelExecutor = java.util.concurrent.Executors.newCachedThreadPool();

    public static java.util.concurrent.ExecutorService getParallelExecutor() {
        return sParallelExecutor;
    }

    /**
     * Runs the work on the parallel executor with the given argument; its result goes to the
     * callback on the main thread when one is given.
     */
    public static <P, R> void execParallel(java.util.function.Function<P, R> work, java.util.function.Consumer<R> callback, P param) {
        sParallelExecutor.execute(() -> {
            R result = work.apply(param);
            if (callback != null) {
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.accept(result));
            }
        });
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
