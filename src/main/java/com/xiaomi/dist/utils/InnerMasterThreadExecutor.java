/*
 * Executor view of an InnerMasterThread: each execute call is routed to postTask, so runnables run
 * one at a time on that thread's looper.
 */
package com.xiaomi.dist.utils;

import java.util.concurrent.Executor;

public final class InnerMasterThreadExecutor implements Executor {
    private final InnerMasterThread thread;

    public InnerMasterThreadExecutor(final InnerMasterThread thread) {
        this.thread = thread;
    }

    @Override
    public final void execute(final Runnable runnable) {
        thread.postTask(runnable);
    }
}
