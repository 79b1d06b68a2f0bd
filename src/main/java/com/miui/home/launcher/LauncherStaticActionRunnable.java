/*
 * Runnable that passes the stored Launcher to the static
 * Launcher._lambda$ZFvivUCZcNuHa1CaF6RtcxTON4c.
 */
package com.miui.home.launcher;

public final class LauncherStaticActionRunnable implements Runnable {
    private final Launcher f$0;

    public LauncherStaticActionRunnable(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void run() {
        Launcher._lambda$ZFvivUCZcNuHa1CaF6RtcxTON4c(this.f$0);
    }
}
