/*
 * Runnable that calls _lambda$onWindowFocusChanged$76$Launcher on the Launcher given at
 * construction.
 */
package com.miui.home.launcher;

public final class LauncherWindowFocusRunnable implements Runnable {
    private final Launcher f$0;

    public LauncherWindowFocusRunnable(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void run() {
        this.f$0._lambda$onWindowFocusChanged$76$Launcher();
    }
}
