/*
 * Drives a loaded workspace with synthetic touches and checks where items end up, both in the
 * views and in the favorites database. touch dispatches one motion event to the drag layer and
 * idles 300 ms so that press, drag and drop handling can progress. drag chains a long press with
 * moves to a target point, cellCenter turns a cell into drag-layer coordinates, and savedPosition
 * reads back the stored screen and cell. The tests cover a click, drops on free and occupied
 * cells, edge scrolling that adds a screen, a cancelled drag, widget moves and deletion, and a
 * drop past the grid's edges.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHost;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.internal.appwidget.IAppWidgetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** On a phone-sized screen, where a drag to the first row passes the drop-target bar above it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WorkspaceInteractionTest {
    /**
     * Returns the first icon child in layout order, or null if the layout holds none.
     */
    static ShortcutIcon firstIcon(CellLayout cellLayout) {
        for (int i = 0; i < cellLayout.getChildCount(); i++) {
            if (cellLayout.getChildAt(i) instanceof ShortcutIcon) {
                return (ShortcutIcon) cellLayout.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Builds a single-pointer event at drag-layer coordinates (x, y) with meta state 0, dispatches
     * it, recycles it and then lets 300 ms of main-looper time pass.
     */
    public static void touch(Launcher launcher, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        launcher.getDragLayer().dispatchTouchEvent(ev);
        ev.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Long-presses the view and moves the finger to (x, y) in the drag layer, staying there; up drops. */
    static void drag(Launcher launcher, View view, int x, int y, boolean drop) {
        // The rect is taken before the long press, while the view still sits in its cell.
        Rect rect = launcher.getDragLayer().getDescendantRect(view);
        LauncherTestSupport.longPress(launcher, view);
        // A 1-pixel move from the centre starts the drag; the target move is then sent twice, each
        // followed by 300 ms, so the finger rests over the target long enough for the workspace to
        // react.
        touch(launcher, MotionEvent.ACTION_MOVE, rect.centerX() + 1, rect.centerY());
        touch(launcher, MotionEvent.ACTION_MOVE, x, y);
        touch(launcher, MotionEvent.ACTION_MOVE, x, y);
        if (drop) {
            touch(launcher, MotionEvent.ACTION_UP, x, y);
        }
    }

    /**
     * Adds the cell's centre within the layout to the layout's offset in the drag layer; for
     * example, a layout at (0, 200) and a cell centre at (135, 150) give (135, 350).
     */
    public static int[] cellCenter(Launcher launcher, CellLayout cellLayout, int cellX, int cellY) {
        Rect rect = launcher.getDragLayer().getDescendantRect(cellLayout);
        int[] point = cellLayout.cellToCenterPoint(cellX, cellY);
        return new int[]{rect.left + point[0], rect.top + point[1]};
    }

    /** The saved screen, cellX and cellY of the item. */
    public static long[] savedPosition(Launcher launcher, long id) {
        // The per-item content URI selects the one row with this id, and assertTrue fails the test
        // if the item was never saved.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(id), new String[]{"screen", "cellX", "cellY"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            return new long[]{c.getLong(0), c.getLong(1), c.getLong(2)};
        }
    }

    @Test
    public void clickOnAnAppIconStartsItsActivity() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        ShortcutIcon icon = firstIcon(launcher.getWorkspace().getCellLayoutById(1));
        ShortcutInfo info = (ShortcutInfo) icon.getTag();
        assertTrue(icon.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(info.mIntent.getComponent(), started.getComponent());
        // The launch must carry the new-task flag, and the clicked icon also becomes the current
        // selection.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertSame(icon, launcher.mCurSelectedIcon);
    }

    @Test
    public void dropOnAFreeCellMovesTheIconThereAndSavesIt() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(1);
        ShortcutIcon icon = firstIcon(screen);
        ItemInfo info = (ItemInfo) icon.getTag();
        // findFirstVacantCell returns {cellX, cellY} of a free cell, and the icon is dropped at
        // that cell's centre.
        int[] free = screen.findFirstVacantCell();
        int[] point = cellCenter(launcher, screen, free[0], free[1]);
        drag(launcher, icon, point[0], point[1], true);
        assertFalse(launcher.getDragController().isDragging());
        assertEquals(free[0], info.cellX);
        assertEquals(free[1], info.cellY);
        // The dropped icon is expected back as the layout's last child, visible again.
        assertSame(icon, screen.getChildAt(screen.getChildCount() - 1));
        assertEquals(View.VISIBLE, icon.getVisibility());
        long[] saved = savedPosition(launcher, info.id);
        assertEquals(1, saved[0]);
        assertEquals(free[0], saved[1]);
        assertEquals(free[1], saved[2]);
    }

    @Test
    public void dropOnTheMiddleOfAnIconPushesItAsideAndSavesBoth() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        // Uses screen 2, shown by making index 1 current, and takes the first two icons in child
        // order.
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(2);
        launcher.getWorkspace().setCurrentScreen(1);
        ShortcutIcon moving = null;
        ShortcutIcon other = null;
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof ShortcutIcon) {
                if (moving == null) {
                    moving = (ShortcutIcon) screen.getChildAt(i);
                } else if (other == null) {
                    other = (ShortcutIcon) screen.getChildAt(i);
                }
            }
        }
        ItemInfo otherInfo = (ItemInfo) other.getTag();
        int otherX = otherInfo.cellX;
        int otherY = otherInfo.cellY;
        int[] point = cellCenter(launcher, screen, otherX, otherY);
        drag(launcher, moving, point[0], point[1], true);
        ItemInfo movingInfo = (ItemInfo) moving.getTag();
        assertEquals(otherX, movingInfo.cellX);
        assertEquals(otherY, movingInfo.cellY);
        // The displaced icon must have left its cell, and its new cell must be saved too.
        assertFalse(otherInfo.cellX == otherX && otherInfo.cellY == otherY);
        long[] saved = savedPosition(launcher, otherInfo.id);
        assertEquals(otherInfo.cellX, saved[1]);
        assertEquals(otherInfo.cellY, saved[2]);
    }

    @Test
    public void dragToTheEdgeMovesToTheNextScreenAndADropOnTheLastAddsAnEmptyScreen() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        Workspace workspace = launcher.getWorkspace();
        CellLayout screen1 = workspace.getCellLayoutById(1);
        ShortcutIcon icon = firstIcon(screen1);
        ItemInfo info = (ItemInfo) icon.getTag();
        Rect workspaceRect = launcher.getDragLayer().getDescendantRect(workspace);
        // Holding 2 pixels inside the workspace's right edge, without dropping, scrolls to the
        // next screen, so the current index becomes 1.
        drag(launcher, icon, workspaceRect.right - 2, workspaceRect.centerY(), false);
        assertEquals(1, workspace.getCurrentScreenIndex());
        CellLayout screen2 = workspace.getCellLayoutById(2);
        int[] free = screen2.findFirstVacantCell();
        int[] point = cellCenter(launcher, screen2, free[0], free[1]);
        // The drag continues over screen 2 and drops on a free cell there.
        touch(launcher, MotionEvent.ACTION_MOVE, point[0], point[1]);
        touch(launcher, MotionEvent.ACTION_UP, point[0], point[1]);
        assertSame(screen2, icon.getParent());
        assertEquals(2, info.screenId);
        assertEquals(2, savedPosition(launcher, info.id)[0]);
        // The drop on the last screen adds an empty screen after it, so there are three screens
        // where the layout had two.
        assertEquals(3, workspace.getScreenCount());
        // The new screen is ordered after the layout's screens 1 and 2.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Screens.CONTENT_URI, new String[]{"screenOrder"}, null, null, "screenOrder")) {
            assertEquals(3, c.getCount());
            for (int order = 1; c.moveToNext(); order++) {
                assertEquals(order, c.getInt(0));
            }
        }
    }

    @Test
    public void aDropWithoutRoomGoesBack() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(1);
        ShortcutIcon icon = firstIcon(screen);
        ItemInfo info = (ItemInfo) icon.getTag();
        int cellX = info.cellX;
        Rect rect = launcher.getDragLayer().getDescendantRect(icon);
        // The icon is dragged onto its own centre and the drag is cancelled; one second of idle
        // lets it settle back into its cell.
        drag(launcher, icon, rect.centerX(), rect.centerY(), false);
        launcher.getDragController().cancelDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(screen, icon.getParent());
        assertEquals(cellX, info.cellX);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void aWidgetHeldAtItsMiddleAndLiftedInPlaceStaysAndMovesNoIcon() throws Exception {
        // Starts a launcher with a clock widget bound; the host view sits in a frame, and that
        // frame is what gets dragged.
        Launcher launcher = com.miui.home.launcher.widget.AppWidgetBindTest.startWithClock();
        LauncherAppWidgetInfo widget = launcher.getWidgetItems().get(0);
        View frame = (View) widget.hostView.getParent();
        // The first icon in the widget's layout is recorded to show that the drop pushes nothing
        // aside.
        ItemInfo below = (ItemInfo) firstIcon((CellLayout) frame.getParent()).getTag();
        int belowY = below.cellY;
        Rect rect = launcher.getDragLayer().getDescendantRect(frame);
        drag(launcher, frame, rect.centerX(), rect.centerY(), true);
        // Lifted in place, the widget keeps row 0 both in memory and in the database.
        assertEquals(0, widget.cellY);
        assertEquals(0, savedPosition(launcher, widget.id)[2]);
        assertEquals(belowY, below.cellY);
    }

    @Test
    public void aWidgetDroppedOnTheDeleteTargetLeavesTheWidgetListAndGivesUpItsId() throws Exception {
        Launcher launcher = com.miui.home.launcher.widget.AppWidgetBindTest.startWithClock();
        LauncherAppWidgetInfo widget = launcher.getWidgetItems().get(0);
        // The host hands the ids it gives up to the widget service (none under Robolectric): one that records them.
        List<Object> deleted = new ArrayList<>();
        // The proxy records the second argument of each deleteAppWidgetId call, which is the
        // widget id, and returns null for every method; the finally block resets the static field.
        ReflectionHelpers.setStaticField(AppWidgetHost.class, "sService", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAppWidgetService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("deleteAppWidgetId")) {
                        deleted.add(args[1]);
                    }
                    return null;
                }));
        try {
            // The widget is dropped on the centre of the drop-target bar, after which exactly one
            // id, its own, must have been given up.
            Rect bar = launcher.getDragLayer().getDescendantRect(launcher.findViewById(R.id.drop_target_bar));
            drag(launcher, (View) widget.hostView.getParent(), bar.centerX(), bar.centerY(), true);
        } finally {
            ReflectionHelpers.setStaticField(AppWidgetHost.class, "sService", null);
        }
        assertFalse(launcher.getWidgetItems().contains(widget));
        assertEquals(Collections.singletonList(widget.appWidgetId), deleted);
    }

    /** Held at its top right and let go with the finger in the last row's bottom left: the picture lies past both edges. */
    @Test
    public void anIconDroppedWithItsPicturePastTheGridsLeftAndBottomEdgesLandsInTheNearestCell() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        // The cell in column 0 of the last row must be empty so that the drop can land there.
        int lastRow = screen.getCountY() - 1;
        assertEquals(null, screen.getOccupiedCell()[0][lastRow]);
        ShortcutIcon icon = firstIcon(screen);
        Rect rect = launcher.getDragLayer().getDescendantRect(icon);
        // Pressing 3 pixels inside the icon's top right and waiting the long-press timeout starts
        // the drag with the picture hanging below and to the left of the finger.
        touch(launcher, MotionEvent.ACTION_DOWN, rect.right - 3, rect.top + 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout()));
        int[] center = cellCenter(launcher, screen, 0, lastRow);
        int[] next = cellCenter(launcher, screen, 1, lastRow - 1);
        // The finger goes half a cell left of and half a cell below the centre of cell (0,
        // lastRow), pulled back 3 pixels; for example, centre (60, 1500) and next (180, 1350) give
        // x = 60 - 60 + 3 = 3 and y = 1500 + 75 - 3 = 1572.
        int x = center[0] - (next[0] - center[0]) / 2 + 3;
        int y = center[1] + (center[1] - next[1]) / 2 - 3;
        touch(launcher, MotionEvent.ACTION_MOVE, x, y);
        touch(launcher, MotionEvent.ACTION_MOVE, x, y);
        touch(launcher, MotionEvent.ACTION_UP, x, y);
        ItemInfo info = (ItemInfo) icon.getTag();
        // The drop must snap to the nearest cell, column 0 of the last row.
        assertEquals(0, info.cellX);
        assertEquals(lastRow, info.cellY);
    }
}
