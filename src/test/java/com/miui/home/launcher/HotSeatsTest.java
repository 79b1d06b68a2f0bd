package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.miui.home.launcher.hotseats.HotSeats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotSeatsTest {
    private static long[] saved(Launcher launcher, long id) {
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
        assertEquals(4, seats.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(i, ((ItemInfo) seats.getChildAt(i).getTag()).cellX);
        }
        ItemInfo formerFirst = (ItemInfo) seats.getChildAt(0).getTag();

        ShortcutIcon icon = WorkspaceInteractionTest.firstIcon(launcher.getWorkspace().getCellLayoutById(1));
        ItemInfo info = (ItemInfo) icon.getTag();
        Rect rect = launcher.getDragLayer().getDescendantRect(seats);
        WorkspaceInteractionTest.drag(launcher, icon, rect.left + 2, rect.centerY(), true);

        assertEquals(5, seats.getChildCount());
        assertSame(info, seats.getChildAt(0).getTag());
        assertEquals(-101, saved(launcher, info.id)[0]);
        assertEquals(0, saved(launcher, info.id)[1]);
        assertEquals(1, saved(launcher, formerFirst.id)[1]);
        assertEquals(5, hotSeats.getHotSeatsList().size());
    }
}
