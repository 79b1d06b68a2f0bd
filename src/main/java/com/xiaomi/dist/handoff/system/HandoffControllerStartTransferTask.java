/*
 * Deferred task capturing a handoff task id and a TransferSessionToLocalCallback; once run with
 * the service object cast to IHandoffControlService, it asks the HandoffController to start moving
 * that session to the local device. The callback goes through unchanged so the controller can
 * report the outcome.
 */
package com.xiaomi.dist.handoff.system;

import com.xiaomi.dist.handoff.IHandoffControlService;
import com.xiaomi.dist.handoff.system.callback.TransferSessionToLocalCallback;
import com.xiaomi.dist.utils.ExecutorHelper;

public final class HandoffControllerStartTransferTask implements ExecutorHelper.TaskHolder {
    private final HandoffController controller;
    private final int taskId;
    private final TransferSessionToLocalCallback callback;

    public HandoffControllerStartTransferTask(final HandoffController controller, final int taskId, final TransferSessionToLocalCallback callback) {
        this.controller = controller;
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public final void onRun(final Object o) {
        controller.startTransferSessionToLocal(taskId, callback, (IHandoffControlService) o);
    }
}
