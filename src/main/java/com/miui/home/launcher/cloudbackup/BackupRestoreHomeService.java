package com.miui.home.launcher.cloudbackup;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The cloud backup of the home screen: it hands the backup app the database files of each
 * launcher mode and takes them back on restore.
 */
public class BackupRestoreHomeService extends Service {
    public static final String KEY_FILE_PATH = "file_path";
    public static final String KEY_FILE_NAME = "file_name";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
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
