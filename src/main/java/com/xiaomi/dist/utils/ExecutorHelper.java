/*
 * Runs Task objects on one shared static pool of 2 to 5 threads with a fair bounded queue of 128
 * entries, handing overflow to RejectedTaskHandler. Tasks reporting a positive timeout are wrapped
 * so the pool can read it; all others are submitted as plain runnables. TaskHolder and Timeout let
 * callers declare work and an optional timeout without touching the pool.
 */
package com.xiaomi.dist.utils;

import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHelper {

    private static final Executor sExecutor = new TimeoutThreadPoolExecutor(2, 5, 10L, TimeUnit.SECONDS,
            new ArrayBlockingQueue<>(128, true), new RejectedTaskHandler());

    public static void post(Task task) {
        Objects.requireNonNull(task);
        // Timeout defaults to -1, so a task that does not override getTimeout takes the plain
        // branch; zero also counts as no timeout.
        if (task.getTimeout() > 0) {
            // wrap so the pool sees the task's timeout
            sExecutor.execute(new TimeoutRunnable() {
                @Override
                public long getTimeout() {
                    return task.getTimeout();
                }

                @Override
                public void run() {
                    task.run();
                }
            });
        } else {
            sExecutor.execute(task::run);
        }
    }

    public interface Task extends Timeout, Runnable {
    }

    @FunctionalInterface
    public interface ExceptionHandler {
        void handleException(Throwable t);
    }

    public interface TaskHolder<T> extends Timeout {
        void onRun(T t);
    }

    public interface Timeout {
        default long getTimeout() {
            return -1;
        }
    }

    private interface TimeoutRunnable extends Timeout, Runnable {
    }
}
