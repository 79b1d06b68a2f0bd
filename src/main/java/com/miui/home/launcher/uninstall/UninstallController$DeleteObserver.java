package com.miui.home.launcher.uninstall;

import android.content.pm.IPackageDeleteObserver;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutInfo;

/**
 * Hears the package manager's answer to an uninstall: on success the app's item leaves the
 * launcher; on failure an error shows. 1 is PackageManager.DELETE_SUCCEEDED.
 */
class UninstallController$DeleteObserver extends IPackageDeleteObserver.Stub {
    private final Launcher mLauncher;
    private final ShortcutInfo mShortcutInfo;

    UninstallController$DeleteObserver(Launcher launcher, ShortcutInfo shortcutInfo) {
        this.mLauncher = launcher;
        this.mShortcutInfo = shortcutInfo;
    }

    @Override
    public void packageDeleted(String packageName, int returnCode) {
        if (returnCode == 1) {
            mLauncher.runOnUiThread(() -> mLauncher.getUninstallController().deleteItem(mShortcutInfo));
        } else {
            mLauncher.runOnUiThread(new UninstallController$DeleteObserver$1(this, mLauncher));
        }
    }
}
