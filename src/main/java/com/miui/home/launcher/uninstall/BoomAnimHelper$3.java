/*
 * Defers one batch burst: when run, it passes the launcher, shortcut list and completion runnable
 * saved at construction to BoomAnimHelper.doBoomAnim, so the call can be posted to run later with
 * the same arguments.
 */
package com.miui.home.launcher.uninstall;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutInfo;

import java.util.List;

/** The delayed start of a batch burst. */
class BoomAnimHelper$3 implements Runnable {
    final Launcher launcher;
    final List<ShortcutInfo> list;
    final Runnable runnable;

    BoomAnimHelper$3(Launcher launcher, List<ShortcutInfo> list, Runnable runnable) {
        this.launcher = launcher;
        this.list = list;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        BoomAnimHelper.doBoomAnim(this.launcher, this.list, this.runnable);
    }
}
