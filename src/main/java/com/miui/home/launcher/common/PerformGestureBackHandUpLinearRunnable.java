/*
 * Defers the back-gesture hand-up step of one HapticFeedbackCompatLinear instance. Each run calls
 * that instance's _lambda$performGestureBackHandUp$8$HapticFeedbackCompatLinear, so the call can
 * be queued on an executor or handler.
 */
package com.miui.home.launcher.common;

public final class PerformGestureBackHandUpLinearRunnable implements Runnable {
    private final HapticFeedbackCompatLinear hapticFeedbackCompatLinear;

    public PerformGestureBackHandUpLinearRunnable(HapticFeedbackCompatLinear hapticFeedbackCompatLinear) {
        this.hapticFeedbackCompatLinear = hapticFeedbackCompatLinear;
    }

    @Override
    public final void run() {
        this.hapticFeedbackCompatLinear._lambda$performGestureBackHandUp$8$HapticFeedbackCompatLinear();
    }
}
