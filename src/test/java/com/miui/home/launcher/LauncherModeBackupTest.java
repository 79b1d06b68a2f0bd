package com.miui.home.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import com.miui.home.launcher.allapps.LauncherMode;
import com.miui.home.launcher.allapps.LauncherModeController;
import com.miui.home.launcher.cloudbackup.BackupRestoreHomeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class LauncherModeBackupTest {
    @Test
    public void eachModeKeepsItsDatabaseAndBacksItUpAndRestoresIt() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        LauncherMode mode = LauncherModeController.getCurrentMode();
        File db = mode.getLauncherDatabasePath(launcher, DeviceConfig.getDatabaseName());
        assertTrue(db.exists());
        assertEquals("desktop", db.getParentFile().getName());
        File drawerDb = LauncherModeController.getAllModes().get(1).getLauncherDatabasePath(launcher, DeviceConfig.getDatabaseName());
        assertNotEquals(db.getParentFile(), drawerDb.getParentFile());

        // The cloud backup hands on the file under the mode's suffix.
        Bundle info = mode.backupDatabaseFile(launcher);
        assertEquals(db.getAbsolutePath(), info.getString(BackupRestoreHomeService.KEY_FILE_PATH));
        assertEquals("launcher4x6.db.desktop", info.getString(BackupRestoreHomeService.KEY_FILE_NAME));

        // The local backup runs off the UI thread and is restored over the database.
        byte[] original = Files.readAllBytes(db.toPath());
        Future<Boolean> backedUp = Executors.newSingleThreadExecutor().submit(() -> DeviceConfig.backupDB(launcher, ".bak"));
        assertTrue(backedUp.get());
        File backup = new File(db.getParentFile(), "launcher4x6.db.bak");
        assertArrayEquals(original, Files.readAllBytes(backup.toPath()));
        Files.write(db.toPath(), new byte[]{1, 2, 3});
        Future<Boolean> restored = Executors.newSingleThreadExecutor().submit(() -> DeviceConfig.restoreBackupDB(launcher, ".bak"));
        assertTrue(restored.get());
        assertArrayEquals(original, Files.readAllBytes(db.toPath()));
        assertFalse(backup.exists());

        // A cloud restore empties the mode's folder and takes only the files of this mode.
        File cloud = new File(launcher.getCacheDir(), "launcher4x6.db.desktop");
        Files.write(cloud.toPath(), original);
        File other = new File(launcher.getCacheDir(), "launcher4x6.db.drawer");
        Files.write(other.toPath(), new byte[]{9});
        mode.restoreDatabaseFile(launcher, Arrays.asList(Uri.fromFile(cloud), Uri.fromFile(other)));
        assertEquals(Arrays.asList("launcher4x6.db"), Arrays.asList(db.getParentFile().list()));
        assertArrayEquals(original, Files.readAllBytes(db.toPath()));
    }
}
