/*
 * Consumer given to the hide dialog: when OK fires with a list of shortcuts, it calls the saved
 * controller's hideApps with that list and the saved launcher.
 */
package com.miui.home.launcher.uninstall;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutInfo;

import java.util.List;
import java.util.function.Consumer;

/** The OK of the hide dialog: hides (or deletes) the shortcuts. */
class UninstallController$1 implements Consumer<List<ShortcutInfo>> {
    final UninstallController controller;
    final Launcher launcher;

    UninstallController$1(UninstallController controller, Launcher launcher) {
        this.controller = controller;
        this.launcher = launcher;
    }

    @Override
    public void accept(List<ShortcutInfo> list) {
        this.controller.hideApps(list, this.launcher);
    }
}
