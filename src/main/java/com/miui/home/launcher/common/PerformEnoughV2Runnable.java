/*
 * Defers the performEnough step of one HapticFeedbackCompatV2 instance. Each run calls its
 * _lambda$performEnough$10$HapticFeedbackCompatV2 method, so the call can be queued.
 */
package com.miui.home.launcher.common;

public final class PerformEnoughV2Runnable implements Runnable {
    private final HapticFeedbackCompatV2 hapticFeedbackCompatV2;

    public PerformEnoughV2Runnable(HapticFeedbackCompatV2 hapticFeedbackCompatV2) {
        this.hapticFeedbackCompatV2 = hapticFeedbackCompatV2;
    }

    @Override
    public final void run() {
        this.hapticFeedbackCompatV2._lambda$performEnough$10$HapticFeedbackCompatV2();
    }
}
