/*
 * Sends a store's progress broadcasts and an installer session to the launcher, then checks the
 * download icon they create, its percent title, and its removal once the package is added.
 * sendProgress fills the parallel array extras for one package and then calls settle. settle idles
 * the main looper and sleeps in 20 rounds of 10 ms, so work done off the main thread can post its
 * results back.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.miui.home.launcher.progress.ProgressManager;
import com.miui.home.launcher.progress.ProgressShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A store's progress broadcasts: a download icon that shows the percent until the app is installed. */
@RunWith(RobolectricTestRunner.class)
public class InstallProgressTest {
    private static void sendProgress(Launcher launcher, int status) throws InterruptedException {
        // The extras are parallel arrays indexed by package. Here each holds one entry, with an
        // empty icon uri.
        launcher.sendBroadcast(new Intent(ProgressManager.ACTION_PROGRESS_UPDATE)
                .putExtra("com.miui.home.extra.server_name", "com.example.store")
                .putExtra("android.intent.extra.update_progress_key", new String[]{"com.example.game"})
                .putExtra("android.intent.extra.update_application_progress_title", new String[]{"Game"})
                .putExtra("android.intent.extra.update_progress_status", new int[]{status})
                .putExtra("android.intent.extra.update_application_progress_icon_uri", new String[]{""}));
        settle();
    }

    /** Lets the work handed to the background thread come back to the main thread. */
    private static void settle() throws InterruptedException {
        // A fixed bound of about 200 ms of real time, not a wait for any condition.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theIconShowsTheProgressItIsGivenAndGoesOnceTheAppIsInstalled() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        sendProgress(launcher, 40);
        ProgressShortcutInfo info = ProgressManager.getManager(launcher).getProcessor().getProgressInfo("com.example.game");
        assertNotNull(info);
        ProgressShortcutIcon icon = (ProgressShortcutIcon) info.getBuddyIconView();
        // The new icon is placed on the currently shown screen.
        assertSame(launcher.getWorkspace().getCurrentCellLayout(), icon.getParent());
        assertEquals(40, icon.getProgress());
        assertEquals("40%", icon.getTitle().toString());
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(info.id), new String[]{"itemType"}, null, null, null)) {
            c.moveToFirst();
            // The saved row carries itemType 15.
            assertEquals(15, c.getInt(0));
        }

        sendProgress(launcher, 75);
        assertEquals("75%", icon.getTitle().toString());
        // A negative status of -3 sets the progress to -1 and restores the app's title in place of
        // a percent.
        sendProgress(launcher, -3);
        assertEquals(-1, icon.getProgress());
        assertEquals("Game", icon.getTitle().toString());

        // The package-added broadcast must remove both the icon and the tracked progress info.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.game", null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(icon.getParent());
        assertNull(ProgressManager.getManager(launcher).getProcessor().getProgressInfo("com.example.game"));
    }

    @Test
    public void anInstallerSessionShowsItsProgress() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        android.content.pm.PackageInstaller installer = launcher.getPackageManager().getPackageInstaller();
        android.content.pm.PackageInstaller.SessionParams params = new android.content.pm.PackageInstaller.SessionParams(android.content.pm.PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName("com.example.maps");
        int session = installer.createSession(params);
        // A session progress of 0.3 must show as 30.
        shadowOf(installer).setSessionProgress(session, 0.3f);
        settle();
        ProgressShortcutInfo info = ProgressManager.getManager(launcher).getProcessor().getProgressInfo("com.example.maps");
        ProgressShortcutIcon icon = (ProgressShortcutIcon) info.getBuddyIconView();
        assertEquals(30, icon.getProgress());
    }
}
