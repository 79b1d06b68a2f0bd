/*
 * Runnable that passes the captured List and Intent to _lambda$updateShortcut$61$Launcher on the
 * stored Launcher. Both are held by reference and not copied.
 */
package com.miui.home.launcher;

import android.content.Intent;

import java.util.List;

public final class LauncherUpdateShortcutRunnable implements Runnable {
    private final Launcher f$0;
    private final List f$1;
    private final Intent f$2;

    public LauncherUpdateShortcutRunnable(Launcher launcher, List list, Intent intent) {
        this.f$0 = launcher;
        this.f$1 = list;
        this.f$2 = intent;
    }

    public final void run() {
        this.f$0._lambda$updateShortcut$61$Launcher(this.f$1, this.f$2);
    }
}
