package com.miui.launcher.utils;

import android.os.UserHandle;

import com.miui.launcher.common.ShortcutInfoCompat;

import java.util.List;

/**
 * What the launcher hears of the apps and shortcuts of each user (see PortableUtils'
 * WrappedCallback, which hands the framework's LauncherApps events on).
 */
public interface LauncherAppsCallback {
    void onPackageRemoved(String packageName, UserHandle user);

    void onPackageAdded(String packageName, UserHandle user);

    void onPackageChanged(String packageName, UserHandle user);

    void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing);

    void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing);

    void onShortcutsChanged(String packageName, List<ShortcutInfoCompat> shortcuts, UserHandle user);
}
