/*
 * Runnable that passes its stored Launcher to LauncherLoadTrace._lambda$finishLauncher$0 when run,
 * so the call can be posted or scheduled.
 */
package com.miui.home.launcher.debug;

import com.miui.home.launcher.Launcher;

public final class LauncherLoadTraceFinishRunnable implements Runnable {
    private final Launcher launcher;

    public LauncherLoadTraceFinishRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        LauncherLoadTrace._lambda$finishLauncher$0(this.launcher);
    }
}
