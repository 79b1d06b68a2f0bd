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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FolderDragTest {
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
        int count = folder.count();
        ShortcutIcon app = WorkspaceInteractionTest.firstIcon(screen);
        ShortcutInfo info = (ShortcutInfo) app.getTag();
        int[] point = WorkspaceInteractionTest.cellCenter(launcher, screen, folder.cellX, folder.cellY);
        WorkspaceInteractionTest.drag(launcher, app, point[0], point[1], true);

        assertEquals(count + 1, folder.count());
        assertTrue(folder.getContents().contains(info));
        assertNull(app.getParent());
        assertEquals(folder.id, savedContainer(launcher, info.id));
    }

    @Test
    public void anAppDraggedOutOfAnOpenFolderLandsOnTheScreen() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(1);
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        int count = folder.count();
        launcher.openFolder(folder);
        shadowOf(Looper.getMainLooper()).idle();
        FolderGridView grid = launcher.getFolderCling().getFolder().getContent();
        ShortcutInfo item = folder.getContents().get(0);
        Rect itemRect = launcher.getDragLayer().getDescendantRect(grid.getChildAt(0));
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_DOWN, itemRect.centerX(), itemRect.centerY());
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, item.id);
        assertTrue(launcher.getDragController().isDragging());

        int[] free = screen.findFirstVacantCell();
        int[] point = WorkspaceInteractionTest.cellCenter(launcher, screen, free[0], free[1]);
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_MOVE, point[0], point[1]);
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_MOVE, point[0], point[1]);
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_UP, point[0], point[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(launcher.isFolderShowing());
        assertEquals(count - 1, folder.count());
        assertEquals(LauncherSettings.Favorites.CONTAINER_DESKTOP, item.container);
        assertEquals(free[0], item.cellX);
        assertEquals(free[1], item.cellY);
        assertEquals(LauncherSettings.Favorites.CONTAINER_DESKTOP, savedContainer(launcher, item.id));
    }

    @Test
    public void aLongPressedFolderMovesToAFreeCellAndIsSaved() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(1);
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        int[] free = screen.findFirstVacantCell();
        int[] point = WorkspaceInteractionTest.cellCenter(launcher, screen, free[0], free[1]);
        WorkspaceInteractionTest.drag(launcher, folder.getBuddyIconView(), point[0], point[1], true);
        assertSame(screen, folder.getBuddyIconView().getParent());
        long[] saved = WorkspaceInteractionTest.savedPosition(launcher, folder.id);
        assertEquals(free[0], saved[1]);
        assertEquals(free[1], saved[2]);
    }
}
