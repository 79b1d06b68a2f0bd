package com.miui.home.launcher.uninstall;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutInfo;

import java.util.List;
import java.util.function.Consumer;

/** The OK of the uninstall dialog: uninstalls the apps and deletes the other shortcuts. */
class UninstallController$5 implements Consumer<List<ShortcutInfo>> {
    final Launcher launcher;

    UninstallController$5(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void accept(List<ShortcutInfo> list) {
        this.launcher.getUninstallController().uninstallApps(list);
    }
}
