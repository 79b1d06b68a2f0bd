/*
 * Tests two ways of backing up and restoring the launcher database. One is the binder interface
 * BackupRestoreHomeService offers a backup app, driven by raw transactions: BACKUP replies with a
 * typed list of Bundles naming each mode's database file, and RESTORE takes a typed list of file
 * Uris and replaces the mode's folder. The other is DeviceConfig's local copy under a suffix and
 * its restore over the live file, run off the test thread and checked byte for byte.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.miui.home.launcher.allapps.LauncherModeController;
import com.miui.home.launcher.cloudbackup.BackupRestoreHomeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class LauncherModeBackupTest {
    @Test
    public void theBackupAppTakesEachModesDatabaseAndGivesItBack() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        Intent bind = new Intent().setComponent(new ComponentName(launcher, BackupRestoreHomeService.class));
        // Resolving the explicit intent shows the service is declared in the manifest, not only
        // present as a class.
        assertEquals(BackupRestoreHomeService.class.getName(), launcher.getPackageManager().resolveService(bind, 0).serviceInfo.name);
        // The service is created and bound directly, so the test talks to the returned binder
        // through transact.
        IBinder service = Robolectric.buildService(BackupRestoreHomeService.class, bind).create().get().onBind(bind);

        // Only the desktop mode has a database: it is handed on under the mode's suffix.
        Parcel reply = Parcel.obtain();
        assertTrue(service.transact(BackupRestoreHomeService.TRANSACTION_BACKUP, Parcel.obtain(), reply, 0));
        // The reply is rewound before reading, since the service left its position at the end of
        // what it wrote.
        reply.setDataPosition(0);
        List<Bundle> files = reply.createTypedArrayList(Bundle.CREATOR);
        assertEquals(1, files.size());
        File db = new File(files.get(0).getString(BackupRestoreHomeService.KEY_FILE_PATH));
        assertEquals("desktop", db.getParentFile().getName());
        String name = files.get(0).getString(BackupRestoreHomeService.KEY_FILE_NAME);
        assertEquals(DeviceConfig.getDatabaseName() + ".desktop", name);

        // A restore empties the mode's folder and takes only the files of this mode: here a
        // backup of an emptied home screen, which the launcher database then reads.
        File cloud = new File(launcher.getCacheDir(), name);
        // The emptied copy lives in the cache directory, so deleting its rows leaves the live
        // database untouched until the restore.
        Files.copy(db.toPath(), cloud.toPath());
        try (SQLiteDatabase copy = SQLiteDatabase.openDatabase(cloud.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            copy.delete("favorites", null, null);
        }
        File other = new File(launcher.getCacheDir(), DeviceConfig.getDatabaseName() + ".drawer");
        // A one-byte file under the drawer suffix stands for another mode's file, which the
        // restore must leave out.
        Files.write(other.toPath(), new byte[]{9});
        Parcel data = Parcel.obtain();
        // The Uris go in as a typed list and the parcel is rewound, so the service reads from the
        // start.
        data.writeTypedList(Arrays.asList(Uri.fromFile(cloud), Uri.fromFile(other)));
        data.setDataPosition(0);
        assertTrue(service.transact(BackupRestoreHomeService.TRANSACTION_RESTORE, data, Parcel.obtain(), 0));
        // After the restore the desktop folder holds one file, named as the database without the
        // mode suffix; the drawer file is not there.
        assertEquals(Arrays.asList(DeviceConfig.getDatabaseName()), Arrays.asList(db.getParentFile().list()));
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null, null, null, null)) {
            // The launcher now reads the restored copy, whose favourites table was emptied, so the
            // query returns no rows.
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void theLocalBackupRunsOffTheUiThreadAndIsRestoredOverTheDatabase() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        File db = LauncherModeController.getCurrentMode().getLauncherDatabasePath(launcher, DeviceConfig.getDatabaseName());
        byte[] original = Files.readAllBytes(db.toPath());
        // Runs on its own executor thread, away from the main thread; get waits for the result and
        // rethrows any failure.
        Future<Boolean> backedUp = Executors.newSingleThreadExecutor().submit(() -> DeviceConfig.backupDB(launcher, ".bak"));
        assertTrue(backedUp.get());
        File backup = new File(db.getParentFile(), DeviceConfig.getDatabaseName() + ".bak");
        assertArrayEquals(original, Files.readAllBytes(backup.toPath()));
        // The live file is overwritten with three bytes, so only a real restore can bring back the
        // original bytes.
        Files.write(db.toPath(), new byte[]{1, 2, 3});
        Future<Boolean> restored = Executors.newSingleThreadExecutor().submit(() -> DeviceConfig.restoreBackupDB(launcher, ".bak"));
        assertTrue(restored.get());
        assertArrayEquals(original, Files.readAllBytes(db.toPath()));
        // After the restore the .bak file is gone, so each backup can be restored only once.
        assertFalse(backup.exists());
    }
}
