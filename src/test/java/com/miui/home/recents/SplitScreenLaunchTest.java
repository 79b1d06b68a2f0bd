/*
 * Robolectric tests of how recents shows and launches tasks that belong to split screen. The
 * helper task builds fake recent-task records that other tests share. One test forms a split pair,
 * leaves split, and checks that the pair appears as one card whose tap restores split mode. The
 * other test checks that a tapped card opens full screen in normal mode and fills the free half
 * while one app holds half the screen.
 */
package com.miui.home.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.launcher.Launcher;
import com.miui.home.recents.views.RecentsView;
import com.miui.home.recents.views.TaskView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplitScreenLaunchTest {
    /**
     * The id is used as the task id, as a suffix of the package name and as lastActiveTime, so
     * task(3) counts as more recently active than task(1).
     */
    static ActivityManager.RecentTaskInfo task(int id) {
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.taskId = id;
        info.baseIntent = new Intent().setComponent(new ComponentName("com.example.app" + id, ".Main"));
        info.lastActiveTime = id;
        return info;
    }

    /**
     * Both controllers are singletons, so each test leaves normal mode and an empty task list
     * behind for the next.
     */
    @After
    public void reset() {
        SoscSplitScreenController.getInstance().exitSplitScreen();
        ActivityManagerWrapper.getInstance().setRecentTasks(new ArrayList<>());
    }

    @Test
    public void aSplitPairIsOneCardWhoseTapOpensBothHalves() {
        ActivityManagerWrapper.getInstance().setRecentTasks(List.of(task(1), task(2), task(3)));
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Starting task 3 in position 0 and then task 1 in position 1 forms a pair; exiting split
        // keeps the pair recorded.
        SoscSplitScreenController.getInstance().startTask(3, 0, null);
        SoscSplitScreenController.getInstance().startTask(1, 1, null);
        SoscSplitScreenController.getInstance().exitSplitScreen();
        RecentsView recents = launcher.getRecentsView();
        recents.showRecents();
        shadowOf(Looper.getMainLooper()).idle();
        // Three tasks yield two cards because tasks 3 and 1 share one card.
        assertEquals(2, recents.getTaskStackView().getTaskViews().size());
        TaskView pair = recents.getTaskStackView().getTaskViews().get(0);
        // The pair keeps its start order: cti1Key holds task 3 and cti2Key holds task 1.
        assertEquals(List.of(3, 1), List.of(pair.getTask().cti1Key.id, pair.getTask().cti2Key.id));

        pair.performClick();
        // A second of simulated time lets the split launch animation finish before the mode is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(GestureSoscController.getInstance().isSplitMode());
    }

    @Test
    public void tapInHalfSplitFillsTheFreeHalfElseOpensFullScreen() {
        ActivityManagerWrapper.getInstance().setRecentTasks(List.of(task(1), task(2)));
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        RecentsView recents = launcher.getRecentsView();
        GestureSoscController split = GestureSoscController.getInstance();

        // Outside split screen a tap opens the task full screen.
        recents.showRecents();
        shadowOf(Looper.getMainLooper()).idle();
        recents.getTaskStackView().getTaskViews().get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(split.isNormalMode());
        // The first recent task is now task 2, which shows that the tap brought the tapped task to
        // the front.
        assertEquals(2, ActivityManagerWrapper.getInstance().getRecentTasks(1, -1).get(0).taskId);

        // One app fills half the screen; the card tapped in recents fills the other half.
        SoscSplitScreenController.getInstance().startTask(1, 0, null);
        assertTrue(split.isHalfSplitMode());
        recents.showRecents();
        shadowOf(Looper.getMainLooper()).idle();
        TaskView second = recents.getTaskStackView().getTaskViews().get(0);
        // With task 1 in a half, the first card is task 2, the task still free to fill the other
        // half.
        assertEquals(2, second.getTask().key.id);
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(split.isSplitMode());
        // Filling the second half leaves half-split mode for full split mode.
        assertFalse(split.isHalfSplitMode());
    }
}
