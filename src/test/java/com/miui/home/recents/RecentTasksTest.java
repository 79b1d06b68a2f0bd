/*
 * Tests the recents card stack: listing, titling, scrolling, tapping, dismissing and locking
 * tasks. showRecents writes the layout style to global settings and seeds ActivityManagerWrapper
 * before a Launcher is built, then opens recents. drag and center turn cards into touch sequences
 * on the stack. taskIds reads back the wrapper's task order, which is how launches, dismissals and
 * locks are checked. @After empties the wrapper because it is a shared singleton.
 */
package com.miui.home.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.R;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.recents.views.RecentsView;
import com.miui.home.recents.views.TaskStackView;
import com.miui.home.recents.views.TaskView;
import com.miui.home.smallwindow.SmallWindowStateHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecentTasksTest {
    /**
     * The label is lowercased into the package, so task(2, "Maps") targets com.example.maps/.Main;
     * taskId and persistentId are both the id, and the description carries the label shown as the
     * card title.
     */
    private static ActivityManager.RecentTaskInfo task(int id, String label) {
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.taskId = id;
        info.persistentId = id;
        info.baseIntent = new Intent().setComponent(new ComponentName("com.example." + label.toLowerCase(), ".Main"));
        info.taskDescription = new ActivityManager.TaskDescription(label);
        return info;
    }

    private static List<Integer> taskIds() {
        List<Integer> ids = new ArrayList<>();
        // Reads at most 10 tasks in the wrapper's order, so the first id is the task in front.
        for (ActivityManager.RecentTaskInfo info : ActivityManagerWrapper.getInstance().getRecentTasks(10, -1)) {
            ids.add(info.taskId);
        }
        return ids;
    }

    /** Recents in the given style with the given tasks (else Mail, Maps and Notes). */
    private static RecentsView showRecents(int layoutStyle, ActivityManager.RecentTaskInfo... tasks) {
        // The style is written before the Launcher is built so its recents reads it; the tests use
        // 0 for the column layout and 1 for the row layout.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), BaseRecentsImpl.KEY_TASK_STACK_VIEW_LAYOUT_STYLE, layoutStyle);
        // With no tasks given, the three defaults are seeded in the order Mail, Maps, Notes.
        ActivityManagerWrapper.getInstance().setRecentTasks(tasks.length > 0 ? List.of(tasks) : List.of(task(1, "Mail"), task(2, "Maps"), task(3, "Notes")));
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        RecentsView recentsView = launcher.getRecentsView();
        recentsView.showRecents();
        shadowOf(Looper.getMainLooper()).idle();
        return recentsView;
    }

    private static void drag(View view, float x, float y, float dx, float dy) {
        drag(view, x, y, dx, dy, 0);
    }

    /** Drags by dx, dy, then holds the finger there for holdMillis before lifting it. */
    private static void drag(View view, float x, float y, float dx, float dy, long holdMillis) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each a tenth of the offset and 10 ms apart: a dy of -500 climbs 50 px per
        // step over 100 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        if (holdMillis > 0) {
            // A move at the final position after the hold makes the finger rest, so the lift
            // carries no fling speed.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 + holdMillis, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        // The lift comes 10 ms after the last move; the looper is then idled and run two more
        // seconds so settle and dismiss animations finish.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110 + holdMillis, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    private static float[] center(TaskView taskView) {
        // Layout position plus translation gives the card's drawn centre, which follows cards
        // moved by scrolling or swiping.
        return new float[]{taskView.getLeft() + taskView.getWidth() / 2f + taskView.getTranslationX(), taskView.getTop() + taskView.getHeight() / 2f + taskView.getTranslationY()};
    }

    @After
    public void clearTasks() {
        ActivityManagerWrapper.getInstance().setRecentTasks(new ArrayList<>());
    }

    @Test
    public void recentsListsReportedTasksAndTapLaunchesOne() {
        RecentsView recentsView = showRecents(0);
        TaskStackView stack = recentsView.getTaskStackView();
        assertEquals(3, stack.getTaskViews().size());
        TaskView maps = stack.getTaskViews().get(1);
        assertEquals("Maps", ((TextView) maps.findViewById(R.id.task_header_title)).getText().toString());
        // Two columns: the second card sits beside the first, the third below it.
        TaskView mail = stack.getTaskViews().get(0);
        // In the column layout Mail and Maps sit side by side, so their centres differ in x.
        assertTrue(center(mail)[0] != center(maps)[0]);
        assertTrue(maps.getWidth() > 0 && maps.getVisibility() == View.VISIBLE);

        // Tapping Maps brings task 2 to the front, so the order becomes 2, 1, 3 and recents
        // closes.
        maps.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2, 1, 3), taskIds());
        assertFalse(recentsView.isShowing());
    }

    @Test
    public void aCardWithoutDescriptionTakesItsActivitysLabel() {
        ActivityManager.RecentTaskInfo clock = task(4, "Clock");
        // With no description the title has to come from the activity's label, registered below in
        // the shadow package manager.
        clock.taskDescription = null;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers the activity, sets its label, then stores it again with addOrUpdateActivity so
        // the label is kept.
        ActivityInfo activity = pm.addActivityIfNotPresent(clock.baseIntent.getComponent());
        activity.nonLocalizedLabel = "Clock";
        pm.addOrUpdateActivity(activity);
        TaskView card = showRecents(0, clock).getTaskStackView().getTaskViews().get(0);
        assertEquals("Clock", ((TextView) card.findViewById(R.id.task_header_title)).getText().toString());
    }

    @Test
    public void aDragUpTheColumnsScrollsTheOlderCardsInAndLaunchesNone() {
        RecentsView recentsView = showRecents(0, task(1, "Mail"), task(2, "Maps"), task(3, "Notes"), task(4, "Clock"), task(5, "Music"));
        TaskStackView stack = recentsView.getTaskStackView();
        TaskView oldest = stack.getTaskViews().get(4);
        // Bottom edge is centre plus half the height; with five cards the oldest starts below the
        // stack's height, off screen.
        float bottomBefore = center(oldest)[1] + oldest.getHeight() / 2f;
        assertTrue(bottomBefore > stack.getHeight());
        float[] c = center(stack.getTaskViews().get(0));
        // Drags up from the first card by the whole stack height.
        drag(stack, c[0], c[1], 0, -stack.getHeight());
        assertTrue(center(oldest)[1] + oldest.getHeight() / 2f <= stack.getHeight());
        assertEquals(View.VISIBLE, oldest.getVisibility());
        // Scrolling launches nothing: the order is unchanged and recents is still showing.
        assertEquals(List.of(1, 2, 3, 4, 5), taskIds());
        assertTrue(recentsView.isShowing());
    }

    @Test
    public void aTappedCardWhoseAppIsInTheSmallWindowAsksForItFullScreen() throws Exception {
        RecentsView recentsView = showRecents(0);
        // Names Maps as the small-window package, then waits until the helper reports small-window
        // mode before the tap.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "freeform_package_name", "com.example.maps");
        LauncherTestSupport.waitFor(() -> SmallWindowStateHelper.getInstance().isInSmallWindowMode());
        recentsView.getTaskStackView().getTaskViews().get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The tap ends in a fullscreen-from-freeform broadcast for Maps as the last broadcast
        // sent, instead of a launch through recents, so the order stays 1, 2, 3.
        assertEquals("miui.intent.action_launch_fullscreen_from_freeform", sent.get(sent.size() - 1).getAction());
        assertEquals("com.example.maps", sent.get(sent.size() - 1).getStringExtra("packageName"));
        assertEquals(List.of(1, 2, 3), taskIds());
    }

    @Test
    public void longSidewaysSwipeDismissesTaskShortOneSnapsBack() {
        RecentsView recentsView = showRecents(0);
        TaskStackView stack = recentsView.getTaskStackView();
        TaskView mail = stack.getTaskViews().get(0);
        float[] c = center(mail);
        // A full-width drag to the left dismisses Mail, removing task 1 from the wrapper and its
        // card from the stack.
        drag(stack, c[0], c[1], -stack.getWidth(), 0);
        assertEquals(List.of(2, 3), taskIds());
        assertEquals(2, stack.getTaskViews().size());

        TaskView maps = stack.getTaskViews().get(0);
        c = center(maps);
        // A drag of only 20% of the card width is undone: nothing is removed and the card returns
        // to within 1 px of its place.
        drag(stack, c[0], c[1], -maps.getWidth() * 0.2f, 0);
        assertEquals(List.of(2, 3), taskIds());
        assertEquals(0.0f, maps.getTranslationX(), 1.0f);
    }

    @Test
    public void swipeDownLocksAndUnlocksTaskInRow() {
        RecentsView recentsView = showRecents(1);
        TaskStackView stack = recentsView.getTaskStackView();
        TaskView first = stack.getTaskViews().get(0);
        float[] c = center(first);
        // Row layout; dragging a card down by half its height locks it, both in its Task and in
        // the wrapper, without removing it.
        drag(stack, c[0], c[1], 0, first.getHeight() * 0.5f);
        assertTrue(first.getTask().isLocked);
        assertTrue(ActivityManagerWrapper.getInstance().isTaskLocked(first.getTask().key.id));
        assertEquals(3, taskIds().size());

        // The same drag again toggles the lock off.
        drag(stack, c[0], c[1], 0, first.getHeight() * 0.5f);
        assertFalse(ActivityManagerWrapper.getInstance().isTaskLocked(first.getTask().key.id));

        // Pulled up far enough and held there (no fling), the card shrinks past the dismiss size.
        drag(stack, c[0], c[1], 0, -first.getHeight() * 0.8f, 500);
        assertEquals(2, taskIds().size());
    }
}
