/*
 * Runnable that calls _lambda$loadSoscLayout$44$Launcher on the Launcher given at construction.
 */
package com.miui.home.launcher;

public final class LauncherLoadSoscLayoutRunnable implements Runnable {
    private final Launcher f$0;

    public LauncherLoadSoscLayoutRunnable(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void run() {
        this.f$0._lambda$loadSoscLayout$44$Launcher();
    }
}
