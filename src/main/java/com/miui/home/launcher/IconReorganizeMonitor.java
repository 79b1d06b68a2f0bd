package com.miui.home.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.common.PreferenceUtils;

/**
 * Watches for the icons being reorganised; a database backup marks the layout as saved.
 * The broadcast {@link #ACTION_ICON_REORGANIZED} (manifest receiver) marks it reorganised since
 * the last backup, off the main thread.
 */
public class IconReorganizeMonitor extends BroadcastReceiver {
    public static final String ACTION_ICON_REORGANIZED = "com.miui.home.launcher.action.ICON_REORGANIZED";
    static final String PREF_KEY_REORGANIZED_SINCE_BACKUP = "pref_key_icon_reorganized_since_backup";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_ICON_REORGANIZED.equals(intent.getAction())) {
            BackgroundThread.post(new IconReorganizeMonitorRunnable(this, context));
        }
    }

    public void _lambda$onReceive$0$IconReorganizeMonitor(Context context) {
        PreferenceUtils.putBoolean(context, PREF_KEY_REORGANIZED_SINCE_BACKUP, true);
    }

    public static void onDBBackupFinishedForReorgnize(Context context) {
        PreferenceUtils.putBoolean(context, PREF_KEY_REORGANIZED_SINCE_BACKUP, false);
    }
}
