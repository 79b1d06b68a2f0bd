/*
 * Runnable that calls _lambda$refreshProgressIcons$45$Launcher on the stored Launcher each time it
 * is run.
 */
package com.miui.home.launcher;

public final class LauncherRefreshProgressIconsRunnable implements Runnable {
    private final Launcher f$0;

    public LauncherRefreshProgressIconsRunnable(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void run() {
        this.f$0._lambda$refreshProgressIcons$45$Launcher();
    }
}
