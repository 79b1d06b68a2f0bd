/*
 * Runnable that calls _lambda$requestPowerKeeperPermissionIfNeed$0$Launcher on the Launcher given
 * at construction.
 */
package com.miui.home.launcher;

public final class LauncherPowerKeeperRunnable implements Runnable {
    private final Launcher f$0;

    public LauncherPowerKeeperRunnable(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void run() {
        this.f$0._lambda$requestPowerKeeperPermissionIfNeed$0$Launcher();
    }
}
