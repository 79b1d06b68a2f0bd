/*
 * Runnable that passes the stored Launcher and two ArrayLists, in constructor order, to the static
 * LauncherModel.SecurityHideMessageHandler._lambda$updateSecurityHideApps$1.
 */
package com.miui.home.launcher;

import java.util.ArrayList;

public final class SecurityHideUpdateRunnable implements Runnable {
    private final Launcher f$0;
    private final ArrayList f$1;
    /**
     * This list has the same type as f$1, so only position separates the two.
     */
    private final ArrayList f$2;

    public SecurityHideUpdateRunnable(Launcher launcher, ArrayList arrayList, ArrayList arrayList2) {
        this.f$0 = launcher;
        this.f$1 = arrayList;
        this.f$2 = arrayList2;
    }

    public final void run() {
        LauncherModel.SecurityHideMessageHandler._lambda$updateSecurityHideApps$1(this.f$0, this.f$1, this.f$2);
    }
}
