/*
 * Tests the dock: the seats view, the seat order saved in Favorites, drags into, within and out of
 * the dock, deletion through the drop target bar, and the one-row list used on large fold screens.
 * saved reads the container and cellX of one row, so each move is checked against the database as
 * well as the views. Drops 2 px inside the left or right edge of the seats view pick the first or
 * last seat.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Rect;
import android.view.ViewGroup;

import android.view.LayoutInflater;
import android.view.View;

import com.miui.home.R;
import com.miui.home.launcher.hotseats.HotSeats;
import com.miui.home.launcher.hotseats.HotSeatsListContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotSeatsTest {
    private static long[] saved(Launcher launcher, long id) {
        // Returns the container at index 0 and cellX at index 1 of one row.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(id), new String[]{"container", "cellX"}, null, null, null)) {
            c.moveToFirst();
            return new long[]{c.getLong(0), c.getLong(1)};
        }
    }

    /** The dock shows the layout's four apps in cellX order; an app dropped on its first seat goes first and the order is saved. */
    @Test
    public void theDockShowsItsAppsTakesADroppedAppAndSavesTheOrder() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        HotSeats hotSeats = launcher.getHotSeats();
        ViewGroup seats = (ViewGroup) hotSeats.getContent();
        // The layout supplies four dock apps, and their views must run in cellX order 0 to 3.
        assertEquals(4, seats.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(i, ((ItemInfo) seats.getChildAt(i).getTag()).cellX);
        }
        // The first seat's item is kept so the test can check that it shifts to cellX 1 once a new
        // app takes seat 0.
        ItemInfo formerFirst = (ItemInfo) seats.getChildAt(0).getTag();

        ShortcutIcon icon = WorkspaceInteractionTest.firstIcon(launcher.getWorkspace().getCellLayoutById(1));
        ItemInfo info = (ItemInfo) icon.getTag();
        Rect rect = launcher.getDragLayer().getDescendantRect(seats);
        // Dropping 2 px inside the left edge lands on seat 0, so the screen app goes first and the
        // others move one seat right.
        WorkspaceInteractionTest.drag(launcher, icon, rect.left + 2, rect.centerY(), true);

        assertEquals(5, seats.getChildCount());
        assertSame(info, seats.getChildAt(0).getTag());
        // Container -101 with cellX 0 is the row the test expects for the new first dock item.
        assertEquals(-101, saved(launcher, info.id)[0]);
        assertEquals(0, saved(launcher, info.id)[1]);
        assertEquals(1, saved(launcher, formerFirst.id)[1]);
        // The dock's backing list must also grow to five, matching the views.
        assertEquals(5, hotSeats.getHotSeatsList().size());
    }

    /** A long-pressed dock icon goes to another seat, then out onto a screen; each move is saved. */
    @Test
    public void aLongPressedDockIconMovesWithinTheDockAndOutOntoAScreen() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        ViewGroup seats = (ViewGroup) launcher.getHotSeats().getContent();
        View icon = seats.getChildAt(0);
        ItemInfo info = (ItemInfo) icon.getTag();
        Rect rect = launcher.getDragLayer().getDescendantRect(seats);
        // Dropping 2 px inside the right edge moves the app from seat 0 to seat 3, the last of
        // four, and saves cellX 3.
        WorkspaceInteractionTest.drag(launcher, icon, rect.right - 2, rect.centerY(), true);
        assertSame(info, seats.getChildAt(3).getTag());
        assertEquals(3, saved(launcher, info.id)[1]);

        CellLayout screen = launcher.getWorkspace().getCellLayoutById(1);
        int[] free = screen.findFirstVacantCell();
        int[] point = WorkspaceInteractionTest.cellCenter(launcher, screen, free[0], free[1]);
        // The app is dragged from its new seat 3 onto the first free screen cell.
        WorkspaceInteractionTest.drag(launcher, seats.getChildAt(3), point[0], point[1], true);
        // Leaving the dock drops the seat count from four to three, and the row is saved with
        // container -100.
        assertEquals(3, seats.getChildCount());
        assertEquals(-100, saved(launcher, info.id)[0]);
        assertEquals(free[0], info.cellX);
        assertFalse(launcher.getHotseatItems().contains(info));
    }

    /** A shortcut put in the dock, then dropped from it on the top target, leaves the dock and the database. */
    @Test
    public void aDockShortcutDroppedOnTheTopTargetLeavesTheDock() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        ShortcutInfo shortcut = RemoveAndMultiSelectTest.addWebShortcut(launcher);
        ViewGroup seats = (ViewGroup) launcher.getHotSeats().getContent();
        Rect rect = launcher.getDragLayer().getDescendantRect(seats);
        // The web shortcut is first moved into the dock, which the container check confirms.
        WorkspaceInteractionTest.drag(launcher, shortcut.getBuddyIconView(), rect.right - 2, rect.centerY(), true);
        assertEquals(-101, saved(launcher, shortcut.id)[0]);

        Rect bar = launcher.getDragLayer().getDescendantRect(launcher.findViewById(R.id.drop_target_bar));
        // Dropping it on the drop target bar takes it out of the dock's views and items.
        WorkspaceInteractionTest.drag(launcher, shortcut.getBuddyIconView(), bar.centerX(), bar.centerY(), true);
        assertEquals(4, seats.getChildCount());
        assertFalse(launcher.getHotseatItems().contains(shortcut));
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(shortcut.id), null, null, null, null)) {
            // An empty cursor for the id shows the row was deleted, not only the view.
            assertEquals(0, c.getCount());
        }
    }

    /** The list the dock uses on a large fold screen lays the same items out in one row, in order. */
    @Test
    public void theFoldListShowsTheDockItemsInOneRowInOrder() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        HotSeats hotSeats = launcher.getHotSeats();
        // Inflated with no parent. setupViews and keepDataConsistent must run before measuring so
        // the list holds the dock's items.
        HotSeatsListContent list = (HotSeatsListContent) LayoutInflater.from(launcher).inflate(R.layout.hotseats_list_content, null);
        list.setupViews(hotSeats);
        list.keepDataConsistent(hotSeats.getHotSeatsList());
        // An exact 1000x200 measure and layout give the children real positions to compare.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        assertEquals(4, list.getChildCount());
        assertEquals(4, list.getCurrentShowShortcutIcons().size());
        for (int i = 0; i < 4; i++) {
            assertSame(hotSeats.getHotSeatsList().get(i), list.getCurrentShowShortcutIcons().get(i).getTag());
            // Every child shares the first child's top, which means they form one row.
            assertEquals(list.getChildAt(0).getTop(), list.getChildAt(i).getTop());
        }
        // The second child lies right of the first, so the row runs left to right in list order.
        assertTrue(list.getChildAt(0).getLeft() < list.getChildAt(1).getLeft());
    }
}
