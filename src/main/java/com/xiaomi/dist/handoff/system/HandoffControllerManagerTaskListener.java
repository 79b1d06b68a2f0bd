/*
 * Bridges the internal TaskListenerInner callback to HandoffControllerManager: each local handoff
 * task update, with its handoff id and task array, goes unchanged to handleTaskUpdate.
 */
package com.xiaomi.dist.handoff.system;

import com.xiaomi.dist.handoff.parcel.LocalHandoffTask;

public final class HandoffControllerManagerTaskListener implements TaskListenerInner {
    private final HandoffControllerManager manager;

    public HandoffControllerManagerTaskListener(final HandoffControllerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLocalHandoffTaskUpdate(final int handoffId, final LocalHandoffTask[] tasks) {
        manager.handleTaskUpdate(handoffId, tasks);
    }
}
