package com.miui.home.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miui.home.launcher.cloudbackup.BackupRestoreHomeService;
import com.miui.home.launcher.common.BackgroundThread;

/**
 * Watches for the icons being reorganised (manifest receiver). {@link #ACTION_ICON_REORGANIZE},
 * sent before the icons are rearranged, backs the current database up off the main thread (a
 * backup younger than two hours is kept); a new backup is announced with
 * {@link #ACTION_DB_BACKUP_FINISHED}. {@link #ACTION_ICON_REORGANIZE_RESTORE} puts that backup back
 * and reloads the home screen.
 */
public class IconReorganizeMonitor extends BroadcastReceiver {
    public static final String ACTION_ICON_REORGANIZE = "com.miui.home.launcher.action.ICON_REORGANIZE";
    public static final String ACTION_ICON_REORGANIZE_RESTORE = "com.miui.home.launcher.action.ICON_REORGANIZE_RESTORE";
    public static final String ACTION_DB_BACKUP_FINISHED = "com.miui.home.launcher.action.DB_BACKUP_FINISHED_FOR_REORGANIZE";
    static final String BACKUP_SUFFIX = ".reorganize";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_ICON_REORGANIZE.equals(intent.getAction())) {
            BackgroundThread.post(new IconReorganizeMonitorRunnable(this, context));
        } else if (ACTION_ICON_REORGANIZE_RESTORE.equals(intent.getAction())) {
            BackgroundThread.post(() -> {
                if (DeviceConfig.restoreBackupDB(context, BACKUP_SUFFIX)) {
                    BackupRestoreHomeService.reloadDatabase(context);
                }
            });
        }
    }

    public void _lambda$onReceive$0$IconReorganizeMonitor(Context context) {
        DeviceConfig.backupDB(context, BACKUP_SUFFIX);
    }

    public static void onDBBackupFinishedForReorgnize(Context context) {
        context.sendBroadcast(new Intent(ACTION_DB_BACKUP_FINISHED));
    }
}
