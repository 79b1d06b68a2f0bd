package miui.app.backup;

import android.content.Context;

/**
 * Stand-in for the ROM's backup service client: the service backs up and restores apps one at a
 * time and tells which package it is working on. No backup service runs on this host, so it is
 * never working on any package.
 */
public class BackupManager {
    private static final BackupManager sInstance = new BackupManager();

    public static BackupManager getBackupManager(Context context) {
        return sInstance;
    }

    /** The package being backed up or restored now for the user, or null. */
    public String getRunningPackage(int userId) {
        return null;
    }
}
