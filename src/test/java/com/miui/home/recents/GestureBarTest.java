package com.miui.home.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.recents.views.RecentsView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureBarTest {
    private Launcher mLauncher;
    private NavStubView mBar;

    private void start() {
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.taskId = 7;
        info.baseIntent = new Intent().setComponent(new ComponentName("com.example.mail", ".Main"));
        info.lastActiveTime = 1;
        ActivityManagerWrapper.getInstance().setRecentTasks(List.of(info));
        mLauncher = Robolectric.buildActivity(Launcher.class).setup().get();
        mBar = Application.getInstance().getRecentsImpl().getNavStubView();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the finger from (x0, y0) by (dx, dy) in steps 10 ms apart; holdMs still before lifting. */
    private void swipe(float x0, float y0, float dx, float dy, long holdMs) {
        long t = 1000;
        mBar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 8; i++) {
            mBar.onTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + dx * i / 8, y0 + dy * i / 8, 0));
        }
        long up = t + 80 + holdMs;
        if (holdMs > 0) {
            mBar.onTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_MOVE, x0 + dx, y0 + dy, 0));
        }
        mBar.onTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x0 + dx, y0 + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void clearTasks() {
        ActivityManagerWrapper.getInstance().setRecentTasks(new ArrayList<>());
    }

    @Test
    public void swipeAndHoldShowsRecentsAndFlingUpGoesHome() {
        start();
        RecentsView recents = mLauncher.getRecentsView();
        swipe(300, 1900, 0, -600, 300);
        assertTrue(recents.isShowing());
        assertEquals(1, recents.getTaskStackView().getTaskViews().size());

        swipe(300, 1900, 0, -600, 0);
        assertFalse(recents.isShowing());
    }

    @Test
    public void sidewaysFlingSwitchesToPreviousAppShortTouchDoesNothing() {
        start();
        swipe(300, 1900, 10, 0, 300);
        assertFalse(mLauncher.getRecentsView().isShowing());
        assertEquals(1, ActivityManagerWrapper.getInstance().getRecentTasks(1, -1).get(0).lastActiveTime);

        swipe(300, 1900, 600, 0, 0);
        assertTrue(ActivityManagerWrapper.getInstance().getRecentTasks(1, -1).get(0).lastActiveTime > 1);
        assertFalse(mLauncher.getRecentsView().isShowing());
    }

    @Test
    public void gestureWindowsStepAsideWhileTheSystemGestureTutorialIsUp() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        BaseRecentsImpl recents = Application.getLauncherApplication(launcher).getRecentsImpl();
        launcher.sendBroadcast(new Intent("com.android.systemui.fsgesture").putExtra("isEnter", true).putExtra("typeFrom", "typefrom_demo"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, recents.getNavStubView().getVisibility());
        assertEquals(android.view.View.GONE, recents.getGestureStubView(GestureStubView.GESTURE_STUB_LEFT).getVisibility());
        launcher.sendBroadcast(new Intent("com.android.systemui.fsgesture").putExtra("isEnter", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, recents.getNavStubView().getVisibility());
        assertEquals(android.view.View.VISIBLE, recents.getGestureStubView(GestureStubView.GESTURE_STUB_RIGHT).getVisibility());
    }
}
