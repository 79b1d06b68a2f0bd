/*
 * Runnable that calls _lambda$showOrHideClock$36$Launcher on the Launcher given at construction.
 */
package com.miui.home.launcher;

public final class LauncherShowOrHideClockRunnable implements Runnable {
    private final Launcher f$0;

    public LauncherShowOrHideClockRunnable(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void run() {
        this.f$0._lambda$showOrHideClock$36$Launcher();
    }
}
