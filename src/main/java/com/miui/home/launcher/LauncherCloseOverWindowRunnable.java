/*
 * Runnable that calls _lambda$closeAllOverLauncherWindow$21$Launcher on the Launcher given at
 * construction.
 */
package com.miui.home.launcher;

public final class LauncherCloseOverWindowRunnable implements Runnable {
    private final Launcher f$0;

    public LauncherCloseOverWindowRunnable(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void run() {
        this.f$0._lambda$closeAllOverLauncherWindow$21$Launcher();
    }
}
