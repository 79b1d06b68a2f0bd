/*
 * Runnable adapter that, when run, passes its HandoffController to the static performPendingWork,
 * so that work can be posted anywhere.
 */
package com.xiaomi.dist.handoff.system;

public final class HandoffControllerInternalRunnable implements Runnable {
    private final HandoffController controller;

    public HandoffControllerInternalRunnable(final HandoffController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        HandoffController.performPendingWork(controller);
    }
}
