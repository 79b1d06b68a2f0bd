/*
 * Checks how the launcher enters and leaves edit mode and what the edit-mode entry strip does. A
 * long click, a hold on an empty cell and setEditingState(8) each put it in state 8.
 * setEditingState(7) leaves it, and after that the strip or default-screen preview is hidden. The
 * tests cover the settings entry, the home-screen picker, grouping checked icons, dock icons being
 * ignored, and an entry taking taps at its edges on a large screen. touch injects raw events
 * through the window so hit-testing runs as it would for a finger.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.miui.home.launcher.fold.FoldQuitEditModeTest;
import com.miui.home.settings.MiuiHomeSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditModeEntryTest {
    @Test
    public void editModeShowsTheEntryStripWhoseSettingsEntryOpensSettingsAndLeavingItEmptiesIt() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        EditingEntryThumbnailView entries = launcher.findViewById(R.id.editing_entry_view);
        assertEquals(View.GONE, entries.getVisibility());
        // A long click enters edit mode and shows the strip with one page of entries.
        assertTrue(launcher.getWorkspace().performLongClick());
        assertEquals(View.VISIBLE, entries.getVisibility());
        assertEquals(1, entries.getScreenCount());
        ViewGroup page = (ViewGroup) entries.getScreen(0);
        // Child 1 of the first page is the entry that starts the settings activity.
        page.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MiuiHomeSettingActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.setEditingState(7);
        // Leaving edit mode hides the strip through an animation; idling one second lets it
        // finish, and the strip is emptied.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, entries.getVisibility());
        assertEquals(0, entries.getScreenCount());
    }

    @Test
    public void aClickOnAScreensThumbnailMakesItTheHomeScreen() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        launcher.setEditingState(8);
        EditingEntryThumbnailView entries = launcher.findViewById(R.id.editing_entry_view);
        ((ViewGroup) entries.getScreen(0)).getChildAt(2).performClick();
        // Child 2 of the strip's first page swaps the strip for the default-screen preview.
        DefaultScreenPreviewView preview = launcher.findViewById(R.id.default_screen_preview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.GONE, entries.getVisibility());
        // The top menu gives way to the preview.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // finish_container is hidden only once the one-second idle has let the transition run.
        assertEquals(View.GONE, launcher.findViewById(R.id.finish_container).getVisibility());
        ViewGroup page = (ViewGroup) preview.getScreen(0);
        // The preview page holds one thumbnail per workspace screen.
        assertEquals(launcher.getWorkspace().getScreenCount(), page.getChildCount());
        View second = page.getChildAt(1);
        // Clicking the second thumbnail makes it the default screen, moves the workspace there and
        // marks only that thumbnail activated.
        second.performClick();
        long id = launcher.getWorkspace().getScreenIdByIndex(1);
        assertEquals(id, DeviceConfig.getCurrentDefaultScreenId());
        assertEquals(1, launcher.getWorkspace().getCurrentScreenIndex());
        assertTrue(second.isActivated());
        assertTrue(!page.getChildAt(0).isActivated());
        launcher.setEditingState(7);
        // No idle is needed here: leaving edit mode hides the preview at once.
        assertEquals(View.GONE, preview.getVisibility());
    }

    @Test
    public void checkingIconsOnAScreenOffersToGroupThem() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        launcher.setEditingState(8);
        View group = launcher.findViewById(R.id.group_container);
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(2);
        int checked = 0;
        // The loop stops after two icons; the assertion below fails if the screen holds fewer than
        // two.
        for (int i = 0; i < screen.getChildCount() && checked < 2; i++) {
            if (screen.getChildAt(i) instanceof ShortcutIcon) {
                screen.getChildAt(i).performClick();
                checked++;
            }
        }
        assertEquals(2, checked);
        // Two checked icons show the group container.
        assertEquals(View.VISIBLE, group.getVisibility());
    }

    /** A finger put on the window at (x, y) of the drag layer, or lifted there. */
    private static void touch(Launcher launcher, int action, int x, int y) {
        int[] origin = new int[2];
        // The drag layer's origin in the window is added below, so x and y are taken relative to
        // the drag layer.
        launcher.getDragLayer().getLocationInWindow(origin);
        long now = SystemClock.uptimeMillis();
        // Down and up use the same timestamps; recycle returns the event to the pool once dispatch
        // is done.
        MotionEvent ev = MotionEvent.obtain(now, now, action, origin[0] + x, origin[1] + y, 0);
        launcher.getWindow().getDecorView().dispatchTouchEvent(ev);
        ev.recycle();
        // Idling runs work posted by the touch, such as click handlers, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger held on an empty cell of the current screen past the long-press timeout, then lifted. */
    private static void holdOnAnEmptyCell(Launcher launcher) {
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        int[] free = screen.findFirstVacantCell();
        int[] at = WorkspaceInteractionTest.cellCenter(launcher, screen, free[0], free[1]);
        touch(launcher, MotionEvent.ACTION_DOWN, at[0], at[1]);
        // Waiting 100ms past the long-press timeout lets the long press fire before the finger
        // lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(launcher, MotionEvent.ACTION_UP, at[0], at[1]);
    }

    @Test
    public void aHoldOnAnEmptyCellEntersEditMode() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        holdOnAnEmptyCell(launcher);
        // The hold reaches the same state 8 as a long click or setEditingState(8).
        assertEquals(8, launcher.getEditingState());
    }

    /** Only icons of the screens and folders are checked in edit mode: a dock icon's tap does nothing. */
    @Test
    public void aTapOnADockIconInEditModeDoesNothing() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        holdOnAnEmptyCell(launcher);
        View icon = ((ViewGroup) launcher.getHotSeats().getContent()).getChildAt(0);
        // The entry strip lies over the dock while editing: the click comes from accessibility.
        assertTrue(icon.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, launcher.getEditingState());
        assertFalse(((ShortcutInfo) icon.getTag()).isChecked());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** On a large screen the dock and the gesture bar lie where the strip shows: its widgets entry takes a tap at its top and at its bottom. */
    @Test
    @Config(qualifiers = "w900dp-h900dp", application = FoldQuitEditModeTest.FoldDeviceApplication.class,
            instrumentedPackages = "com.miui.home.launcher.fold")
    public void anEntryOfTheStripTakesATapAtItsTopAndAtItsBottom() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        holdOnAnEmptyCell(launcher);
        EditingEntryThumbnailView entries = launcher.findViewById(R.id.editing_entry_view);
        View widgets = ((ViewGroup) entries.getScreen(0)).getChildAt(3);
        // The rect is in drag-layer coordinates, which is what touch expects.
        android.graphics.Rect rect = launcher.getDragLayer().getDescendantRect(widgets);
        // Each tap lands 2px inside the entry's top or bottom edge.
        for (int y : new int[]{rect.top + 2, rect.bottom - 2}) {
            touch(launcher, MotionEvent.ACTION_DOWN, rect.centerX(), y);
            touch(launcher, MotionEvent.ACTION_UP, rect.centerX(), y);
            assertTrue(launcher.isWidgetsPreviewLayoutShowing());
            // Back closes the widgets preview, so each pass of the loop starts from the same
            // state.
            launcher.onBackPressed();
            assertFalse(launcher.isWidgetsPreviewLayoutShowing());
        }
    }
}
