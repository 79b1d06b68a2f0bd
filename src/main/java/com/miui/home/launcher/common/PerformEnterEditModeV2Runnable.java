/*
 * Defers the enter-edit-mode step of one HapticFeedbackCompatV2 instance. Every run calls that
 * instance's _lambda$performEnterEditMode$0$HapticFeedbackCompatV2, so the call can wait in a
 * queue.
 */
package com.miui.home.launcher.common;

public final class PerformEnterEditModeV2Runnable implements Runnable {
    private final HapticFeedbackCompatV2 hapticFeedbackCompatV2;

    public PerformEnterEditModeV2Runnable(HapticFeedbackCompatV2 hapticFeedbackCompatV2) {
        this.hapticFeedbackCompatV2 = hapticFeedbackCompatV2;
    }

    @Override
    public final void run() {
        this.hapticFeedbackCompatV2._lambda$performEnterEditMode$0$HapticFeedbackCompatV2();
    }
}
