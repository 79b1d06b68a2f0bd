/*
 * Runnable that defers to ServiceExecutor.runTask with the stored exception handler and task
 * holder, so a holder's work can be scheduled on any Executor.
 */
package com.xiaomi.dist.utils;

public final class ServiceExecutorTask implements Runnable {
    private final ServiceExecutor executor;
    private final ExecutorHelper.ExceptionHandler handler;
    private final ExecutorHelper.TaskHolder holder;

    public ServiceExecutorTask(final ServiceExecutor executor, final ExecutorHelper.ExceptionHandler handler, final ExecutorHelper.TaskHolder taskHolder) {
        this.executor = executor;
        this.handler = handler;
        this.holder = taskHolder;
    }

    @Override
    public final void run() {
        executor.runTask(handler, holder);
    }
}
