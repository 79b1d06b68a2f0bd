/*
 * Deferred task that, once run with the service object, asks the HandoffController to query the
 * active local handoff task and complete the stored future.
 */
package com.xiaomi.dist.handoff.system;

import com.xiaomi.dist.handoff.IHandoffControlService;
import com.xiaomi.dist.utils.ExecutorHelper;

import java.util.concurrent.CompletableFuture;

public final class HandoffControllerQueryActiveTask implements ExecutorHelper.TaskHolder {
    private final HandoffController controller;
    private final CompletableFuture future;

    public HandoffControllerQueryActiveTask(final HandoffController controller, final CompletableFuture future) {
        this.controller = controller;
        this.future = future;
    }

    @Override
    public final void onRun(final Object o) {
        // The raw argument is cast to IHandoffControlService; any other type would throw
        // ClassCastException here.
        controller.queryActiveLocalHandoffTask(future, (IHandoffControlService) o);
    }
}
