/*
 * Runnable that calls _lambda$updateStatusBarClock$37$Launcher on the stored Launcher each time it
 * is run.
 */
package com.miui.home.launcher;

public final class LauncherUpdateStatusBarClockRunnable implements Runnable {
    private final Launcher f$0;

    public LauncherUpdateStatusBarClockRunnable(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void run() {
        this.f$0._lambda$updateStatusBarClock$37$Launcher();
    }
}
