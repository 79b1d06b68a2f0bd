/*
 * Checks two folder behaviours. The first is the mIsFolderAnimating flag and the FolderCling's
 * attachment to the drag layer through an open, a close interrupted by an open, and a full close.
 * The second is that a saved shortcut title that differs from the app's label is rewritten to the
 * label on the next load, both in the favorites table and on the icon.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FolderAnimationAndTitleTest {
    @Test
    public void theFolderAnimatesWhileItOpensAndACloseCutShortByAnOpenLeavesItShowing() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        FolderInfo info = LauncherTestSupport.firstFolder(launcher);
        launcher.openFolder(info);
        // The flag is set as soon as openFolder returns, before the main looper runs; three idle
        // seconds let the animation end.
        assertTrue(launcher.mIsFolderAnimating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(launcher.mIsFolderAnimating);

        launcher.closeFolder();
        assertTrue(launcher.mIsFolderAnimating);
        // Opening during the close animation leaves the folder showing, with its cling still
        // attached to the drag layer.
        launcher.openFolder(info);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(launcher.isFolderShowing());
        assertSame(launcher.getDragLayer(), launcher.getFolderCling().getParent());

        launcher.closeFolder();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(launcher.mIsFolderAnimating);
        // Only after a close runs to its end is the cling detached from any parent.
        assertNull(launcher.getFolderCling().getParent());
    }

    @Test
    public void aSavedTitleThatIsNotTheAppsLabelAnyMoreTakesTheLabelAfterTheLoad() throws Exception {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = "com.android.settings";
        activity.name = "com.android.settings.Settings";
        activity.nonLocalizedLabel = "Settings";
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = activity.packageName;
        // The activity with label "Settings" is registered before the first load, so the launcher
        // creates a shortcut for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(activity);
        ActivityController<Launcher> first = LauncherTestSupport.startAndLoad();
        ShortcutInfo settings = null;
        for (ShortcutInfo info : first.get().getAllShortcutInfos()) {
            if (new ComponentName(activity.packageName, activity.name).equals(info.getComponentName())) {
                settings = info;
            }
        }
        // A title different from the label is written to the database; settings stays null, and
        // this line throws, if no shortcut matched.
        settings.setTitleAndUpdateDB("Old name", first.get());
        // The first instance is destroyed so the second launcher loads the saved title from the
        // database.
        first.pause().stop().destroy();

        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        String title = null;
        // The title is polled up to 200 times, 10ms apart (about 2s), with the main looper idled
        // each time, because the rename is not done when startAndLoad returns.
        for (int i = 0; i < 200 && !"Settings".equals(title); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(settings.id), new String[]{"title"}, null, null, null)) {
                // The row is expected to exist; moveToFirst's result is not checked.
                c.moveToFirst();
                title = c.getString(0);
            }
        }
        assertEquals("Settings", title);
        for (ShortcutInfo info : launcher.getAllShortcutInfos()) {
            if (info.id == settings.id) {
                // The icon's shown title is updated as well, not only the database row.
                assertEquals("Settings", info.getBuddyIconView().getTitle().toString());
            }
        }
    }
}
