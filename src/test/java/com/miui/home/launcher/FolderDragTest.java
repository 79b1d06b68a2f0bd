/*
 * Drives drags between a screen, an open folder and the dock, then checks both the in-memory items
 * and the Favorites rows the content provider stores. Each test starts a freshly loaded launcher
 * through WorkspaceLoadTest.startAndLoad and moves items with the touch and drag helpers of
 * WorkspaceInteractionTest. To carry an app out of a folder, pickUpFirstApp must run first: it
 * opens the folder, presses down on the first app and long-clicks it to start the drag, and only
 * then can the test send its own MOVE and UP events. savedContainer reads the container column
 * back, so each test checks that a move was saved and not just shown.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FolderDragTest {
    /**
     * Reads the container column of one Favorites row by id. If the row is missing, the assertTrue
     * fails the test before getLong is reached. The try-with-resources closes the cursor even when
     * that assertion fails.
     */
    private static long savedContainer(Launcher launcher, long id) {
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(id), new String[]{"container"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getLong(0);
        }
    }

    @Test
    public void anAppDroppedOnAFolderJoinsItAndLeavesItsCell() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(1);
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        // The count is taken before the drop, so the check afterwards demands exactly one added
        // app.
        int count = folder.count();
        ShortcutIcon app = WorkspaceInteractionTest.firstIcon(screen);
        ShortcutInfo info = (ShortcutInfo) app.getTag();
        // Aims at the centre of the folder's own cell, so the app lands on the folder icon rather
        // than in a free cell.
        int[] point = WorkspaceInteractionTest.cellCenter(launcher, screen, folder.cellX, folder.cellY);
        WorkspaceInteractionTest.drag(launcher, app, point[0], point[1], true);

        assertEquals(count + 1, folder.count());
        assertTrue(folder.getContents().contains(info));
        // A null parent shows the icon view was taken off the screen, not just hidden.
        assertNull(app.getParent());
        // The row's container must now hold the folder's id, which proves the move reached the
        // database.
        assertEquals(folder.id, savedContainer(launcher, info.id));
    }

    /** Opens the folder and holds its first app, which is then dragged; returns the app. */
    private static ShortcutInfo pickUpFirstApp(Launcher launcher, FolderInfo folder) {
        launcher.openFolder(folder);
        // Runs the queued open work so the grid has child views with real positions before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        FolderGridView grid = launcher.getFolderCling().getFolder().getContent();
        ShortcutInfo item = folder.getContents().get(0);
        Rect itemRect = launcher.getDragLayer().getDescendantRect(grid.getChildAt(0));
        // The ACTION_DOWN at the item's centre gives the drag a starting touch point that the
        // caller's later MOVE and UP events continue from.
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_DOWN, itemRect.centerX(), itemRect.centerY());
        // Calls the grid's long-click listener directly instead of waiting out a long press.
        // Position 0 and the item's id match the first child.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, item.id);
        // Fails here if no drag started, so a later failure points at the drop and not at the
        // pickup.
        assertTrue(launcher.getDragController().isDragging());
        return item;
    }

    /** The app lands in the cell under the finger, here in its lower left part (free cells to its left and below). */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void anAppDraggedOutOfAnOpenFolderLandsOnTheScreen() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(1);
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        int count = folder.count();
        ShortcutInfo item = pickUpFirstApp(launcher, folder);

        // The last two rows are used, and the loop first checks that columns 0 and 1 of both are
        // empty on this configured screen size.
        int row = screen.getCountY() - 2;
        for (int[] cell : new int[][]{{0, row}, {1, row}, {0, row + 1}, {1, row + 1}}) {
            assertNull(screen.getOccupiedCell()[cell[0]][cell[1]]);
        }
        int[] center = WorkspaceInteractionTest.cellCenter(launcher, screen, 1, row);
        int[] next = WorkspaceInteractionTest.cellCenter(launcher, screen, 2, row + 1);
        // Moves 30% of one cell step left and 30% down from the centre of cell (1,row). For
        // example, with centres 120 px apart both ways, the point sits 36 px left and 36 px below
        // the centre, still inside that cell. The app must therefore land there even though free
        // neighbours lie to its left and below.
        int x = center[0] - (next[0] - center[0]) * 3 / 10;
        int y = center[1] + (next[1] - center[1]) * 3 / 10;
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_MOVE, x, y);
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_MOVE, x, y);
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_UP, x, y);
        // Advances the main looper two seconds so the drop and folder-close work has finished
        // before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(launcher.isFolderShowing());
        assertEquals(count - 1, folder.count());
        assertEquals(LauncherSettings.Favorites.CONTAINER_DESKTOP, item.container);
        assertEquals(1, item.cellX);
        assertEquals(row, item.cellY);
        assertEquals(LauncherSettings.Favorites.CONTAINER_DESKTOP, savedContainer(launcher, item.id));
    }

    /** The dock, filled by an app of the screen, refuses an app out of a folder: the app goes back to its place there. */
    @Test
    public void anAppOutOfAFolderThatTheFullDockRefusesGoesBackIntoTheFolder() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(1);
        // The dock content's bounds in drag-layer coordinates serve both to fill the dock and as
        // the later drop point.
        Rect seats = launcher.getDragLayer().getDescendantRect((android.view.View) launcher.getHotSeats().getContent());
        // Drops a screen app 2 px inside the dock's right edge, which the next assertion requires
        // to bring the dock to its maximum count.
        WorkspaceInteractionTest.drag(launcher, WorkspaceInteractionTest.firstIcon(screen), seats.right - 2, seats.centerY(), true);
        assertEquals(DeviceConfig.getHotseatMaxCount(), launcher.getHotseatItems().size());
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        // Copies the folder's order before the pickup, because the drag changes the folder's
        // contents.
        java.util.List<ShortcutInfo> contents = new java.util.ArrayList<>(folder.getContents());
        ShortcutInfo item = pickUpFirstApp(launcher, folder);
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_MOVE, seats.centerX(), seats.centerY());
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_UP, seats.centerX(), seats.centerY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(launcher.getDragController().isDragging());
        assertEquals(DeviceConfig.getHotseatMaxCount(), launcher.getHotseatItems().size());
        // List equality also checks order, so the refused app must be back in its old position and
        // not at the end.
        assertEquals(contents, folder.getContents());
        // The adapter count must match too, so the open grid shows the returned app and not only
        // the model.
        assertEquals(contents.size(), folder.getAdapter(launcher).getCount());
        assertEquals(folder.id, item.container);
        assertEquals(folder.id, savedContainer(launcher, item.id));
    }

    @Test
    public void aLongPressedFolderMovesToAFreeCellAndIsSaved() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(1);
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        // The first vacant cell of screen 1 is the target; the drop point is its centre.
        int[] free = screen.findFirstVacantCell();
        int[] point = WorkspaceInteractionTest.cellCenter(launcher, screen, free[0], free[1]);
        WorkspaceInteractionTest.drag(launcher, folder.getBuddyIconView(), point[0], point[1], true);
        assertSame(screen, folder.getBuddyIconView().getParent());
        // Indexes 1 and 2 of the saved position are cellX and cellY, the same way
        // InstallShortcutTest reads them.
        long[] saved = WorkspaceInteractionTest.savedPosition(launcher, folder.id);
        assertEquals(free[0], saved[1]);
        assertEquals(free[1], saved[2]);
    }
}
