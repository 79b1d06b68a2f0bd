/*
 * Runnable that calls _lambda$addToAppsList$63$Launcher on the stored Launcher with the
 * ShortcutInfo captured at construction.
 */
package com.miui.home.launcher;

public final class LauncherAddToAppsListRunnable implements Runnable {
    private final Launcher f$0;
    private final ShortcutInfo f$1;

    public LauncherAddToAppsListRunnable(Launcher launcher, ShortcutInfo shortcutInfo) {
        this.f$0 = launcher;
        this.f$1 = shortcutInfo;
    }

    public final void run() {
        this.f$0._lambda$addToAppsList$63$Launcher(this.f$1);
    }
}
