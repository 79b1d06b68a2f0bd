package com.miui.home.launcher.model;

import android.content.pm.LauncherActivityInfo;

import java.util.Collection;

/**
 * The launchable activities of the device's apps.
 */
public interface LauncherAppsProvider {
    void loadApps();

    Collection<LauncherActivityInfo> getAllLauncherActivityInfo();
}
