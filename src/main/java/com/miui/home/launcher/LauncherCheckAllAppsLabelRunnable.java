/*
 * Runnable that holds two ShortcutInfo objects, a PackageManager, an Intent and a boolean. When
 * run, it passes them in constructor order to _lambda$checkAllAppsLabel$50$Launcher on the stored
 * Launcher.
 */
package com.miui.home.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;

public final class LauncherCheckAllAppsLabelRunnable implements Runnable {
    private final Launcher f$0;
    private final ShortcutInfo f$1;
    private final ShortcutInfo f$2;
    private final PackageManager f$3;
    private final Intent f$4;
    private final boolean f$5;

    public LauncherCheckAllAppsLabelRunnable(Launcher launcher, ShortcutInfo shortcutInfo, ShortcutInfo shortcutInfo2, PackageManager packageManager, Intent intent, boolean flag) {
        this.f$0 = launcher;
        // Both ShortcutInfo values share one type, so swapping them at the call site still
        // compiles but changes which one the target sees in each position.
        this.f$1 = shortcutInfo;
        this.f$2 = shortcutInfo2;
        this.f$3 = packageManager;
        this.f$4 = intent;
        this.f$5 = flag;
    }

    public final void run() {
        this.f$0._lambda$checkAllAppsLabel$50$Launcher(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5);
    }
}
