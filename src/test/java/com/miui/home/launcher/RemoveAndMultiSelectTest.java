/*
 * Drives the workspace's remove and multi-select flows on a loaded Launcher through touch events,
 * long clicks and clicks. Items are dropped on the top drop target bar, which deletes non-app
 * items and opens an uninstall panel for apps. In edit mode, clicks check icons and the group
 * button folds checked icons into a folder. Each test checks the view tree, the editing state,
 * MultiSelectMonitor's selection and the favorites table. Where work lands later, the tests idle
 * the main looper or poll with waitFor.
 */
package com.miui.home.launcher;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.miui.home.launcher.multiselect.MultiSelectMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class RemoveAndMultiSelectTest {
    private static Rect targetRect(Launcher launcher) {
        // Gives the drop target bar in drag-layer coordinates, the space the touch helpers
        // dispatch in, so its centre can be used as a drop point.
        return launcher.getDragLayer().getDescendantRect(launcher.findViewById(R.id.drop_target_bar));
    }

    /** A web shortcut (not an app) placed on the first screen. */
    static ShortcutInfo addWebShortcut(Launcher launcher) {
        ShortcutInfo shortcut = new ShortcutInfo();
        // A shortcut item type with a bare ACTION_VIEW intent and no component makes an item that
        // is not an app. The delete test relies on this to get deletion instead of the uninstall
        // panel.
        shortcut.itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
        shortcut.mTitle = "Web";
        shortcut.mIntent = new Intent(Intent.ACTION_VIEW);
        launcher.addItemToWorkspace(shortcut, 1, LauncherSettings.Favorites.CONTAINER_DESKTOP, -1, -1, null);
        // Idling lets the icon view be bound before callers read getBuddyIconView.
        shadowOf(Looper.getMainLooper()).idle();
        return shortcut;
    }

    @Test
    public void droppingAShortcutOnTheTopTargetDeletesIt() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        ShortcutInfo shortcut = addWebShortcut(launcher);
        View icon = shortcut.getBuddyIconView();
        assertNotNull(icon);
        // The id is kept before the drop because the database check afterwards looks the row up by
        // it.
        long id = shortcut.id;
        UninstallDropTarget target = launcher.findViewById(R.id.uninstall_target);
        Rect rect = launcher.getDragLayer().getDescendantRect(icon);
        // Touching down at the icon's centre before performLongClick starts the gesture that the
        // later MOVE and UP events continue.
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        assertTrue(icon.performLongClick());
        assertEquals(View.VISIBLE, target.getVisibility());
        // For this non-app shortcut the target is visible but not in uninstall mode, matching the
        // plain delete that follows.
        assertFalse(target.isUninstallMode());
        Rect bar = targetRect(launcher);
        // The pointer moves onto the bar centre, then one pixel lower, and is released at that
        // last point.
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_MOVE, bar.centerX(), bar.centerY());
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_MOVE, bar.centerX(), bar.centerY() + 1);
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_UP, bar.centerX(), bar.centerY() + 1);
        // A null parent shows the icon view was detached. The query below confirms the row is
        // gone, and the target hides once the drop ends.
        assertNull(icon.getParent());
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(id), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        assertEquals(View.GONE, target.getVisibility());
    }

    @Test
    public void droppingAnAppOnTheTopTargetOpensTheUninstallPanelWhoseOkUninstallsIt() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(1);
        ShortcutIcon icon = WorkspaceInteractionTest.firstIcon(screen);
        ShortcutInfo info = (ShortcutInfo) icon.getTag();
        ShadowPackageManager pm = shadowOf(launcher.getPackageManager());
        PackageInfo installed = new PackageInfo();
        installed.packageName = info.getPackageName();
        // Installing a PackageInfo with no FLAG_SYSTEM makes the app look removable, unlike the
        // system-app test below.
        pm.installPackage(installed);
        Rect bar = targetRect(launcher);
        WorkspaceInteractionTest.drag(launcher, icon, bar.centerX(), bar.centerY(), true);
        assertTrue(((UninstallDropTarget) launcher.findViewById(R.id.uninstall_target)).isUninstallMode());
        // Dropping an app starts no activity; the launcher shows its own uninstall panel.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.isUninstallDialogShowing());
        // The OK button becomes enabled only later, so waitFor polls for it. One more second of
        // idling lets the panel settle before the translation and height checks.
        waitFor(() -> launcher.findViewById(R.id.uninstall_panel_ok).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(launcher.isUninstallDialogAnimShowing());
        int height = launcher.getResources().getDimensionPixelSize(R.dimen.uninstall_panel_height);
        // The workspace is shifted down by exactly the panel height, and the OK button's
        // grandparent container has that same height.
        assertEquals(height, launcher.getWorkspace().getTranslationY(), 0f);
        assertEquals(height, ((View) launcher.findViewById(R.id.uninstall_panel_ok).getParent().getParent()).getHeight());
        // While the panel waits for OK, the icon stays on its screen.
        assertSame(screen, icon.getParent());

        launcher.findViewById(R.id.uninstall_panel_ok).performClick();
        waitFor(() -> {
            // Each poll runs the shadow's pending uninstall callbacks. The loop ends once the
            // icon's view has been detached.
            pm.doPendingUninstallCallbacks();
            return icon.getParent() == null;
        });
        assertTrue(pm.getDeletedPackages().contains(info.getPackageName()));
        // The worker closes the panel from the background thread once it has asked for each app.
        waitFor(() -> !launcher.isUninstallDialogShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // After the panel closes, another second of idling brings the workspace back to
        // translation 0.
        assertEquals(0f, launcher.getWorkspace().getTranslationY(), 0f);
    }

    @Test
    public void editModeChecksIconsAndTheTopMenuFinishesIt() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        // A long click on the workspace itself enters edit mode, where clicks on icons check them
        // instead of starting activities.
        assertTrue(launcher.getWorkspace().performLongClick());
        assertEquals(8, launcher.getEditingState());
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(2);
        ShortcutIcon first = null;
        ShortcutIcon second = null;
        // Takes the first two ShortcutIcon children of screen 2 and skips other views. With fewer
        // than two icons, the clicks below would throw a NullPointerException.
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof ShortcutIcon) {
                if (first == null) {
                    first = (ShortcutIcon) screen.getChildAt(i);
                } else if (second == null) {
                    second = (ShortcutIcon) screen.getChildAt(i);
                }
            }
        }
        first.performClick();
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // Two checked icons move the editing state from 8 to 10 and show the finish container and
        // the uninstall target.
        assertEquals(10, launcher.getEditingState());
        assertEquals(2, MultiSelectMonitor.getMonitor().getSelectCount());
        assertTrue(first.isActivated());
        View finish = launcher.findViewById(R.id.finish_container);
        assertEquals(View.VISIBLE, finish.getVisibility());
        UninstallDropTarget target = launcher.findViewById(R.id.uninstall_target);
        assertEquals(View.VISIBLE, target.getVisibility());
        // A second click unchecks; the uninstall target then asks for the one left.
        second.performClick();
        assertEquals(1, MultiSelectMonitor.getMonitor().getSelectCount());
        // With one icon still checked, clicking the target opens the uninstall panel. The panel
        // hides the finish container, and cancelling brings it back.
        target.performClick();
        assertTrue(launcher.isUninstallDialogShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, finish.getVisibility());
        launcher.findViewById(R.id.uninstall_panel_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(launcher.isUninstallDialogShowing());
        assertEquals(View.VISIBLE, finish.getVisibility());
        finish.performClick();
        // Finishing clears the selection, unchecks the icons and sets state 7. The finish
        // container is gone after a further second of idling.
        assertEquals(7, launcher.getEditingState());
        assertTrue(MultiSelectMonitor.getMonitor().isEmpty());
        assertFalse(first.isActivated());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, finish.getVisibility());
    }

    @Test
    public void aLongPressedWidgetDroppedOnTheTopTargetIsDeleted() throws Exception {
        Launcher launcher = com.miui.home.launcher.widget.AppWidgetBindTest.startWithClock();
        LauncherAppWidgetInfo widget = launcher.getWidgetItems().get(0);
        // The drag starts from the frame that holds the widget's host view. After the drop, that
        // frame is detached and the row for widget.id is gone.
        View frame = (View) widget.hostView.getParent();
        Rect bar = targetRect(launcher);
        WorkspaceInteractionTest.drag(launcher, frame, bar.centerX(), bar.centerY(), true);
        assertNull(frame.getParent());
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(widget.id), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void aSystemAppDroppedOnTheTopTargetCannotBeUninstalled() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        ShortcutIcon icon = WorkspaceInteractionTest.firstIcon(launcher.getWorkspace().getCellLayoutById(1));
        PackageInfo system = new PackageInfo();
        system.packageName = ((ShortcutInfo) icon.getTag()).getPackageName();
        system.applicationInfo = new android.content.pm.ApplicationInfo();
        // FLAG_SYSTEM marks the package as a system app; the panel still opens, but OK must stay
        // disabled.
        system.applicationInfo.flags = android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        shadowOf(launcher.getPackageManager()).installPackage(system);
        Rect bar = targetRect(launcher);
        WorkspaceInteractionTest.drag(launcher, icon, bar.centerX(), bar.centerY(), true);
        assertTrue(launcher.isUninstallDialogShowing());
        // OK starts disabled in the app-uninstall test as well. Waiting 500 ms and idling gives a
        // late enable the chance to show, and the assertion requires that it never does.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(launcher.findViewById(R.id.uninstall_panel_ok).isEnabled());
    }

    @Test
    public void theGroupButtonPutsTheCheckedIconsIntoANewFolderWhereTheFirstStood() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        assertTrue(launcher.getWorkspace().performLongClick());
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        // Collects the ShortcutInfo of each icon on the current screen in child order; the first
        // two become the selection.
        java.util.List<ShortcutInfo> apps = new java.util.ArrayList<>();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof ShortcutIcon) {
                apps.add((ShortcutInfo) screen.getChildAt(i).getTag());
            }
        }
        ShortcutInfo first = apps.get(0);
        ShortcutInfo second = apps.get(1);
        // The first icon's cell is saved before grouping because the new folder is expected to
        // take that cell.
        int cellX = first.cellX;
        int cellY = first.cellY;
        LauncherTestSupport.tap(launcher, first.getBuddyIconView());
        LauncherTestSupport.tap(launcher, second.getBuddyIconView());
        LauncherTestSupport.tap(launcher, launcher.findViewById(R.id.group_container));

        // After grouping, first.container holds the new folder's id, so the folder is looked up
        // through it.
        FolderInfo folder = launcher.getFolderInfoById(first.container);
        // The folder's contents follow check order, and the second icon's view leaves the screen.
        assertEquals(java.util.Arrays.asList(first, second), folder.getContents());
        assertSame(screen, folder.getBuddyIconView().getParent());
        assertNull(second.getBuddyIconView().getParent());
        // Entries 1 and 2 of the folder's saved position must equal the first icon's former cellX
        // and cellY.
        long[] saved = WorkspaceInteractionTest.savedPosition(launcher, folder.id);
        assertEquals(cellX, saved[1]);
        assertEquals(cellY, saved[2]);
        // Exactly two favorites rows name the folder as their container, one per grouped icon.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null, "container=?", new String[]{String.valueOf(folder.id)}, null)) {
            assertEquals(2, c.getCount());
        }
        // Grouping empties the selection and returns to state 8, the state plain edit mode showed
        // before any icon was checked.
        assertTrue(MultiSelectMonitor.getMonitor().isEmpty());
        assertEquals(8, launcher.getEditingState());
    }
}
