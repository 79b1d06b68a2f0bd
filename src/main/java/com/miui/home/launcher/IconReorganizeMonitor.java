package com.miui.home.launcher;

import android.content.Context;

import com.miui.home.launcher.common.PreferenceUtils;

/**
 * Watches for the icons being reorganised; a database backup marks the layout as saved.
 */
public class IconReorganizeMonitor {
    public static void onDBBackupFinishedForReorgnize(Context context) {
        PreferenceUtils.putBoolean(context, "pref_key_icon_reorganized_since_backup", false);
    }
}
