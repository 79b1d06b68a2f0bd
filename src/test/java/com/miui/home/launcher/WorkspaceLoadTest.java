/*
 * Checks how the launcher's workspace model loads. On a first start it fills the favorites
 * database from the default layout, and a second start must read the same rows back and place the
 * same views. Loading must also wait while the user is locked, and the content provider must
 * answer a query before any launcher has worked out its grid. startAndLoad is the shared entry
 * point. It builds the activity and then polls isFinishLoading while draining the main looper, so
 * the background load's results get bound. describeScreens and countRows turn the bound state into
 * plain values that can be compared across two starts.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkspaceLoadTest {
    /** Starts the Launcher and waits until the model has bound the database. */
    static ActivityController<Launcher> startAndLoad() throws InterruptedException {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        long deadline = System.currentTimeMillis() + 10000;
        while (!controller.get().isFinishLoading() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("model did not finish loading", controller.get().isFinishLoading());
        return controller;
    }

    @Test
    public void anotherAppReadsTheDatabaseBeforeTheLauncherHasStarted() throws Exception {
        // A fresh process: the grid (and so the database name) is not worked out yet.
        for (String field : new String[]{"sLauncherDatabaseName", "sLastConfiguration"}) {
            // Both static fields are nulled through reflection so DeviceConfig looks as if this
            // process has never computed a configuration or database name. The provider then has
            // to derive the database name on its own for the query to find any rows.
            java.lang.reflect.Field f = DeviceConfig.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        }
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null, null, null, null)) {
            assertTrue(c.getCount() > 0);
        }
    }

    @Test
    public void loadingWaitsForTheUserUnlock() throws InterruptedException {
        android.os.UserManager userManager = RuntimeEnvironment.getApplication().getSystemService(android.os.UserManager.class);
        // The activity is built while the user is locked, so startAndLoad can't be used here. It
        // builds its own launcher, which would have to load at once, and the same polling loop is
        // repeated inline.
        shadowOf(userManager).setUserUnlocked(false);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        // The sleep gives any background load a chance to run before the check. Without it the
        // negative assert could pass only because nothing had run yet.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!controller.get().isFinishLoading());
        shadowOf(userManager).setUserUnlocked(true);
        long deadline = System.currentTimeMillis() + 10000;
        while (!controller.get().isFinishLoading() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(controller.get().isFinishLoading());
    }

    /**
     * Returns one string per child, in screen order and then child order, formatted as
     * screenId:ViewClass#itemId@cellX,cellY. For example, a shortcut with id 7 at cell (0,2) on
     * screen 1 becomes "1:ShortcutIcon#7@0,2". Because the lists are compared with equals, a
     * reload must recreate the same children in the same order. Each child's tag is cast to
     * ItemInfo, so a child without such a tag fails the test.
     */
    private static List<String> describeScreens(Launcher launcher) {
        List<String> out = new ArrayList<>();
        Workspace workspace = launcher.getWorkspace();
        for (int i = 0; i < workspace.getScreenCount(); i++) {
            CellLayout cellLayout = workspace.getCellLayout(i);
            for (int j = 0; j < cellLayout.getChildCount(); j++) {
                View child = cellLayout.getChildAt(j);
                ItemInfo info = (ItemInfo) child.getTag();
                out.add(cellLayout.getScreenId() + ":" + child.getClass().getSimpleName() + "#" + info.id + "@" + info.cellX + "," + info.cellY);
            }
        }
        return out;
    }

    @Test
    public void firstStartFillsTheDatabaseFromTheDefaultLayoutAndASecondStartReadsItBack() throws Exception {
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        // Registers Settings as installed so the default layout's Settings entry resolves to a
        // real app, which gives it the label checked below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(activity(settings, "Settings"));
        ActivityController<Launcher> first = startAndLoad();
        Launcher launcher = first.get();
        Workspace workspace = launcher.getWorkspace();
        assertEquals(2, workspace.getScreenCount());
        CellLayout screen1 = workspace.getCellLayoutById(1);
        assertEquals(DeviceConfig.getCellCountX(), screen1.getCountX());
        // The widget, three apps and the tools folder; the hotseat apps stay off the screens.
        assertEquals(5, screen1.getChildCount());
        assertEquals(4, launcher.getHotseatItems().size());
        assertEquals(1, launcher.getWidgetItems().size());
        FolderIcon folderIcon = null;
        // Keeps the last FolderIcon on the screen. The test expects exactly one, the tools folder,
        // and would fail at the cast below if none were placed.
        for (int i = 0; i < screen1.getChildCount(); i++) {
            if (screen1.getChildAt(i) instanceof FolderIcon) {
                folderIcon = (FolderIcon) screen1.getChildAt(i);
            }
        }
        FolderInfo folder = (FolderInfo) folderIcon.getTag();
        assertEquals(3, folder.count());
        assertEquals("Tools", folderIcon.getTitle().toString());
        assertEquals(3, workspace.getCellLayoutById(2).getChildCount());
        // An installed app shows its label; the layout gives apps no title of their own.
        ShortcutIcon settingsIcon = (ShortcutIcon) screen1.getChildAt(1);
        assertEquals("Settings", settingsIcon.getTitle().toString());
        List<String> firstScreens = describeScreens(launcher);
        // The row count is taken before the first launcher is destroyed. An equal count on the
        // second start shows that the default layout was not imported a second time over the
        // existing rows.
        int rows = countRows(launcher);
        first.pause().stop().destroy();

        ActivityController<Launcher> second = startAndLoad();
        assertEquals(rows, countRows(second.get()));
        assertEquals(firstScreens, describeScreens(second.get()));
    }

    /**
     * nonLocalizedLabel gives the activity a label without any resources. The ApplicationInfo
     * carries the same package name so the package manager can tie the activity to its app.
     */
    private static ActivityInfo activity(ComponentName component, String label) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = component.getPackageName();
        info.name = component.getClassName();
        info.nonLocalizedLabel = label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = component.getPackageName();
        return info;
    }

    private static int countRows(Launcher launcher) {
        // The query uses the loader's own column list. try-with-resources closes the cursor even
        // when getCount throws.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, ItemQuery.COLUMNS, null, null, null)) {
            return c.getCount();
        }
    }
}
