/*
 * Checks the unread-count text and the new-install mark shown on launcher icons. Apps are either
 * placed straight on the desktop by addApp or installed through a package-added broadcast by
 * install. Counts arrive as ApplicationsMessage.ACTION_MESSAGE_UPDATE broadcasts keyed by the
 * flattened component name. The tests cover a single icon, a folder's text, description and
 * drawing, and the new-install mark, which is stored as bit 4 of the item's itemFlags column and
 * cleared once the app is opened.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Unread counts and new-install marks on the icons. */
@RunWith(RobolectricTestRunner.class)
public class BadgesTest {
    /**
     * The item gets the launch component pkg/pkg.Main and the current user, and is placed on
     * desktop screen 1.
     */
    static ShortcutInfo addApp(Launcher launcher, String pkg) {
        ShortcutInfo info = new ShortcutInfo();
        info.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        info.mTitle = pkg;
        info.mIntent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(pkg, pkg + ".Main"));
        info.setUser(Process.myUserHandle());
        launcher.addItemToWorkspace(info, 1, LauncherSettings.Favorites.CONTAINER_DESKTOP, -1, -1, null);
        return info;
    }

    private static void sendCount(Launcher launcher, ShortcutInfo info, String text) {
        launcher.sendBroadcast(new Intent(ApplicationsMessage.ACTION_MESSAGE_UPDATE)
                .putExtra(ApplicationsMessage.EXTRA_COMPONENT_NAME, info.getComponentName().flattenToString())
                .putExtra(ApplicationsMessage.EXTRA_MESSAGE_TEXT, text));
        // The receiver runs on the main looper; idling it applies the count before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theUnreadCountAnAppSendsShowsOnItsIcon() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        ShortcutInfo mail = addApp(launcher, "com.example.mail");
        ShortcutInfo notes = addApp(launcher, "com.example.notes");
        sendCount(launcher, mail, "3");
        assertEquals("3", mail.getBuddyIconView().getMessageText());
        // A count sent for mail leaves the notes icon untouched.
        assertNull(notes.getBuddyIconView().getMessageText());
        sendCount(launcher, mail, "0");
        // "0" clears the shown text instead of showing a zero.
        assertNull(mail.getBuddyIconView().getMessageText());
        sendCount(launcher, mail, "many");
        // A non-numeric text leaves the icon with no message text.
        assertNull(mail.getBuddyIconView().getMessageText());
    }

    /**
     * The package manager learns the launchable activity first so the PACKAGE_ADDED broadcast
     * finds something to bind; waitFor polls until the app appears, since binding does not finish
     * within the broadcast call.
     */
    private static ShortcutInfo install(Launcher launcher, String pkg) throws InterruptedException {
        PackageChangeBindingTest.addLaunchable(launcher.getPackageManager(), pkg);
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + pkg)));
        LauncherTestSupport.waitFor(() -> PackageChangeBindingTest.findApp(launcher, pkg) != null);
        return PackageChangeBindingTest.findApp(launcher, pkg);
    }

    @Test
    public void aFolderShowsTheUnreadCountOfItsApps() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        // The folder's first app gets the count, and the folder reports it as its own message
        // text.
        sendCount(launcher, folder.getContents().get(0), "2");
        assertEquals("2", folder.getMessageText());
        assertTrue(folder.getBuddyIconView().getContentDescription().toString().endsWith(" 2"));
    }

    @Test
    public void aFolderDrawsTheUnreadCountOfItsApps() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        sendCount(launcher, folder.getContents().get(0), "2");
        List<String> texts = new ArrayList<>();
        View icon = folder.getBuddyIconView();
        // This Canvas records every string passed to this drawText overload; a single "2" means
        // the count is the only text drawn through it for the folder icon.
        icon.draw(new Canvas(Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        assertEquals(Collections.singletonList("2"), texts);
    }

    @Test
    public void appsInstalledWhileTheLauncherIsAwayAndNotOpenedGetTheMarkUntilOpened() throws Exception {
        org.robolectric.android.controller.ActivityController<Launcher> controller = WorkspaceLoadTest.startAndLoad();
        Launcher launcher = controller.get();
        // Pausing first makes both installs happen while the launcher is away; the pause time is
        // kept in mLastPauseTimeForNewInstall.
        controller.pause();
        ShortcutInfo fresh = install(launcher, "com.example.fresh");
        ShortcutInfo used = install(launcher, "com.example.used");
        long now = System.currentTimeMillis();
        // Usage from the pause time until now shows com.example.used was opened while away, so
        // only fresh should get the mark.
        shadowOf(launcher.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.used")
                        .setFirstTimeStamp(launcher.mLastPauseTimeForNewInstall).setLastTimeStamp(now).setLastTimeUsed(now).build());
        controller.resume();
        // The mark is applied some time after resume, hence the polling wait.
        LauncherTestSupport.waitFor(() -> fresh.getBuddyIconView().isShowNewInstallIndicator());
        assertFalse(used.getBuddyIconView().isShowNewInstallIndicator());
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(fresh.id), new String[]{"itemFlags"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            // Masking with 4 isolates the new-install bit; a result of 4 means the mark is also
            // saved in the database.
            assertEquals(4, c.getInt(0) & 4);
        }
        // Opening the app takes the mark away.
        LauncherTestSupport.tap(launcher, fresh.getBuddyIconView());
        assertFalse(fresh.getBuddyIconView().isShowNewInstallIndicator());
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(fresh.id), new String[]{"itemFlags"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The bit is cleared in the database too, not just on the icon.
            assertEquals(0, c.getInt(0) & 4);
        }
    }
}
