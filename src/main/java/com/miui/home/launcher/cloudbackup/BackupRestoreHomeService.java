package com.miui.home.launcher.cloudbackup;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.LauncherProvider;
import com.miui.home.launcher.LauncherSettings;
import com.miui.home.launcher.allapps.LauncherMode;
import com.miui.home.launcher.allapps.LauncherModeController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The cloud backup of the home screen: it hands the backup app the database files of each
 * launcher mode and takes them back on restore. The backup app binds it and transacts:
 * {@link #TRANSACTION_BACKUP} replies with a list of file bundles (path and backup name), one a
 * mode that has a database; {@link #TRANSACTION_RESTORE} takes a list of the backed-up files'
 * uris, puts each mode's files back and reloads the home screen.
 */
public class BackupRestoreHomeService extends Service {
    public static final String KEY_FILE_PATH = "file_path";
    public static final String KEY_FILE_NAME = "file_name";
    public static final int TRANSACTION_BACKUP = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_RESTORE = IBinder.FIRST_CALL_TRANSACTION + 1;

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code == TRANSACTION_BACKUP) {
                    reply.writeTypedList(backup());
                    return true;
                } else if (code == TRANSACTION_RESTORE) {
                    restore(data.createTypedArrayList(Uri.CREATOR));
                    return true;
                }
                return false;
            }
        };
    }

    List<Bundle> backup() {
        List<Bundle> files = new ArrayList<>();
        for (LauncherMode mode : LauncherModeController.getAllModes()) {
            Bundle file = mode.backupDatabaseFile(this);
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }

    /** The launcher database is opened again from the restored files, and the home screen shows them. */
    void restore(List<Uri> backupFiles) {
        for (LauncherMode mode : LauncherModeController.getAllModes()) {
            mode.restoreDatabaseFile(this, backupFiles);
        }
        reloadDatabase(this);
    }

    /** The launcher provider opens the database files again, and the home screen shows them. */
    public static void reloadDatabase(Context context) {
        context.getContentResolver().call(LauncherSettings.Favorites.CONTENT_URI, LauncherProvider.METHOD_REOPEN_DATABASE, null, null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Application.getLauncher() != null) {
                Application.getLauncher().forceReload();
            }
        });
    }

    /** Describes one file to back up: where it is and the name it is saved under. */
    public static Bundle createFileInfoBundle(File file, String backupName) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FILE_PATH, file.getAbsolutePath());
        bundle.putString(KEY_FILE_NAME, backupName);
        return bundle;
    }

    /** Deletes everything inside the folder, keeping the folder. */
    public static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    public static void copyFile(Context context, Uri from, File to) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                throw new IOException("cannot open " + from);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
