/*
 * Runnable that passes the stored Launcher to the static
 * Launcher._lambda$Pngo_DKKRgVfGiGEXgwlF2ulN4g.
 */
package com.miui.home.launcher;

public final class LauncherStaticTaskRunnable implements Runnable {
    private final Launcher f$0;

    public LauncherStaticTaskRunnable(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void run() {
        Launcher._lambda$Pngo_DKKRgVfGiGEXgwlF2ulN4g(this.f$0);
    }
}
