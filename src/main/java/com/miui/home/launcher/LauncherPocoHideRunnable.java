/*
 * Runnable that calls _lambda$initPocoHideAppsTransfer$6$Launcher on the Launcher given at
 * construction.
 */
package com.miui.home.launcher;

public final class LauncherPocoHideRunnable implements Runnable {
    private final Launcher f$0;

    public LauncherPocoHideRunnable(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void run() {
        this.f$0._lambda$initPocoHideAppsTransfer$6$Launcher();
    }
}
