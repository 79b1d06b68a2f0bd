/*
 * Holds a Runnable and, when run, hands it to HapticFeedbackCompat._lambda$performBackground$0
 * instead of running it directly.
 */
package com.miui.home.launcher.common;

public final class PerformBackgroundRunnable implements Runnable {
    private final Runnable runnable;

    public PerformBackgroundRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        HapticFeedbackCompat._lambda$performBackground$0(this.runnable);
    }
}
