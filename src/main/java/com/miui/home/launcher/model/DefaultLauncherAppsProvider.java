/*
 * Collects the launchable activities of every user profile into one list. loadApps rebuilds that
 * list, and getAllLauncherActivityInfo hands it out.
 */
package com.miui.home.launcher.model;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.os.UserManager;

import com.miui.home.launcher.Application;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The launchable activities of every user's apps, from the framework's LauncherApps.
 */
public class DefaultLauncherAppsProvider implements LauncherAppsProvider {
    private final ArrayList<LauncherActivityInfo> mApps = new ArrayList<>();

    @Override
    public void loadApps() {
        Context context = Application.getInstance();
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        // The list is cleared first, so a second load replaces the entries instead of doubling
        // them.
        mApps.clear();
        for (UserHandle user : userManager.getUserProfiles()) {
            // A null package asks for the launcher activities of every app in that profile.
            mApps.addAll(launcherApps.getActivityList(null, user));
        }
    }

    @Override
    public Collection<LauncherActivityInfo> getAllLauncherActivityInfo() {
        // The live list is returned, so a later loadApps changes what an earlier caller holds.
        return mApps;
    }
}
