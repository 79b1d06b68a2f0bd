/*
 * Defers the performEnough step of one HapticFeedbackCompatLinear instance. Each run calls that
 * instance's _lambda$performEnough$6$HapticFeedbackCompatLinear, so the call can be queued on an
 * executor or handler.
 */
package com.miui.home.launcher.common;

public final class PerformEnoughLinearRunnable implements Runnable {
    private final HapticFeedbackCompatLinear hapticFeedbackCompatLinear;

    public PerformEnoughLinearRunnable(HapticFeedbackCompatLinear hapticFeedbackCompatLinear) {
        this.hapticFeedbackCompatLinear = hapticFeedbackCompatLinear;
    }

    @Override
    public final void run() {
        this.hapticFeedbackCompatLinear._lambda$performEnough$6$HapticFeedbackCompatLinear();
    }
}
