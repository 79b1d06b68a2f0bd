/*
 * Defers the recent-view lock-change step of one HapticFeedbackCompatLinear instance. Each run
 * calls that instance's _lambda$performRecentViewLockChanged$2$HapticFeedbackCompatLinear, so the
 * call can be queued on an executor or handler.
 */
package com.miui.home.launcher.common;

public final class PerformRecentViewLockChangedLinearRunnable implements Runnable {
    private final HapticFeedbackCompatLinear hapticFeedbackCompatLinear;

    public PerformRecentViewLockChangedLinearRunnable(HapticFeedbackCompatLinear hapticFeedbackCompatLinear) {
        this.hapticFeedbackCompatLinear = hapticFeedbackCompatLinear;
    }

    @Override
    public final void run() {
        this.hapticFeedbackCompatLinear._lambda$performRecentViewLockChanged$2$HapticFeedbackCompatLinear();
    }
}
