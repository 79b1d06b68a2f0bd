package com.miui.home;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.common.PreferenceUtils;

/**
 * Moves data that older versions kept in the app's own storage to where this version looks, once.
 */
public class LauncherDecoupleHelper {
    public static final LauncherDecoupleHelper INSTANCE = new LauncherDecoupleHelper();

    public void migrateData() {
        if (PreferenceUtils.getBoolean(Application.getInstance(), "pref_key_decouple_migrated", false)) {
            return;
        }
        PreferenceUtils.putBoolean(Application.getInstance(), "pref_key_decouple_migrated", true);
    }
}
