/*
 * Defers the back-gesture ready step of one HapticFeedbackCompatLinear instance. Each run calls
 * that instance's _lambda$performGestureReadyBack$7$HapticFeedbackCompatLinear, so the call can be
 * queued on an executor or handler.
 */
package com.miui.home.launcher.common;

public final class PerformGestureReadyBackLinearRunnable implements Runnable {
    private final HapticFeedbackCompatLinear hapticFeedbackCompatLinear;

    public PerformGestureReadyBackLinearRunnable(HapticFeedbackCompatLinear hapticFeedbackCompatLinear) {
        this.hapticFeedbackCompatLinear = hapticFeedbackCompatLinear;
    }

    @Override
    public final void run() {
        this.hapticFeedbackCompatLinear._lambda$performGestureReadyBack$7$HapticFeedbackCompatLinear();
    }
}
