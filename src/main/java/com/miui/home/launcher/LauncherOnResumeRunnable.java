/*
 * Runnable that calls _lambda$onResume$11$Launcher on the Launcher given at construction.
 */
package com.miui.home.launcher;

public final class LauncherOnResumeRunnable implements Runnable {
    private final Launcher f$0;

    public LauncherOnResumeRunnable(Launcher launcher) {
        this.f$0 = launcher;
    }

    public final void run() {
        this.f$0._lambda$onResume$11$Launcher();
    }
}
