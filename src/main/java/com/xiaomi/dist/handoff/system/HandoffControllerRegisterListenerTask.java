/*
 * Deferred task that, once run with the service object, asks the HandoffController to register its
 * local handoff session listener on that IHandoffControlService.
 */
package com.xiaomi.dist.handoff.system;

import com.xiaomi.dist.handoff.IHandoffControlService;
import com.xiaomi.dist.utils.ExecutorHelper;

public final class HandoffControllerRegisterListenerTask implements ExecutorHelper.TaskHolder {
    private final HandoffController controller;

    public HandoffControllerRegisterListenerTask(final HandoffController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRun(final Object o) {
        controller.registerLocalHandoffSessionListener((IHandoffControlService) o);
    }
}
