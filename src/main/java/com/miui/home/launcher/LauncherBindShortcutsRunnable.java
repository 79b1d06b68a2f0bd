/*
 * Runnable that passes the captured List to _lambda$bindShortcutsChangedOnAppUpdate$53$Launcher on
 * the stored Launcher when run.
 */
package com.miui.home.launcher;

import java.util.List;

public final class LauncherBindShortcutsRunnable implements Runnable {
    private final Launcher f$0;
    /**
     * Held by reference, so the call receives the list's contents at run time, not at
     * construction.
     */
    private final List f$1;

    public LauncherBindShortcutsRunnable(Launcher launcher, List list) {
        this.f$0 = launcher;
        this.f$1 = list;
    }

    public final void run() {
        this.f$0._lambda$bindShortcutsChangedOnAppUpdate$53$Launcher(this.f$1);
    }
}
