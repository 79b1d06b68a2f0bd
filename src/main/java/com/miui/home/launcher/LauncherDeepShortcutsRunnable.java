/*
 * Runnable that calls _lambda$checkAllUserDeepShortcuts$48$Launcher on the stored Launcher with
 * the UserHandle fixed at construction, so each instance is bound to one user.
 */
package com.miui.home.launcher;

import android.os.UserHandle;

public final class LauncherDeepShortcutsRunnable implements Runnable {
    private final Launcher f$0;
    private final UserHandle f$1;

    public LauncherDeepShortcutsRunnable(Launcher launcher, UserHandle userHandle) {
        this.f$0 = launcher;
        this.f$1 = userHandle;
    }

    public final void run() {
        this.f$0._lambda$checkAllUserDeepShortcuts$48$Launcher(this.f$1);
    }
}
