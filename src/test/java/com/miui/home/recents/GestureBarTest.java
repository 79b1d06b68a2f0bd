/*
 * Exercises the gesture bar (NavStubView) and the edge gesture stubs of a Robolectric Launcher
 * through raw touch sequences, a settings value, a bound TouchInteractionService and broadcasts.
 * Most tests call start, which seeds ActivityManagerWrapper with one recent task before the
 * Launcher is built. They then feed the bar a swipe whose final hold separates a fling from a held
 * release, and run the main looper so animations settle before asserting. Pausing and stopping the
 * controller puts the Launcher in the background, so the gesture acts on the app in front. The
 * seeded tasks are cleared after each test because the wrapper is a shared singleton.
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
import android.view.MotionEvent;

import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.WorkspaceTestAccess;
import com.miui.home.recents.views.RecentsView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureBarTest {
    /**
     * Set by start; the tests that use them must call start first.
     */
    private ActivityController<Launcher> mController;
    private Launcher mLauncher;
    private NavStubView mBar;

    /**
     * The task must be seeded before setup so the new Launcher's recents sees it; its
     * lastActiveTime of 1 is the baseline the sideways test compares against.
     */
    private void start() {
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.taskId = 7;
        info.baseIntent = new Intent().setComponent(new ComponentName("com.example.mail", ".Main"));
        info.lastActiveTime = 1;
        ActivityManagerWrapper.getInstance().setRecentTasks(List.of(info));
        mController = Robolectric.buildActivity(Launcher.class).setup();
        mLauncher = mController.get();
        mBar = Application.getInstance().getRecentsImpl().getNavStubView();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the finger from (x0, y0) by (dx, dy) in steps 10 ms apart; holdMs still before lifting. */
    private void swipe(float x0, float y0, float dx, float dy, long holdMs) {
        long t = 1000;
        // Event times start at a fixed 1000 ms rather than the clock, so only the gaps between
        // events matter.
        mBar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 8; i++) {
            // Each move adds an eighth of the offset: with dy -600 the finger climbs 75 px per
            // step, from y 1900 to 1300 over 80 ms.
            mBar.onTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + dx * i / 8, y0 + dy * i / 8, 0));
        }
        // With holdMs 0 the lift has the same time as the last move (t + 80), so the gesture ends
        // at full speed as a fling.
        long up = t + 80 + holdMs;
        if (holdMs > 0) {
            // A move at the final position at lift time makes the last stretch motionless, so the
            // release is read as a hold, not a fling.
            mBar.onTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_MOVE, x0 + dx, y0 + dy, 0));
        }
        mBar.onTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x0 + dx, y0 + dy, 0));
        // One simulated second lets posted work and animations finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void clearTasks() {
        // The wrapper keeps its task list across tests, so it is emptied here.
        ActivityManagerWrapper.getInstance().setRecentTasks(new ArrayList<>());
    }

    @Test
    public void swipeAndHoldShowsRecentsAndFlingUpGoesHome() {
        start();
        RecentsView recents = mLauncher.getRecentsView();
        // 600 px up and then held for 300 ms opens recents with one card, the single seeded task.
        swipe(300, 1900, 0, -600, 300);
        assertTrue(recents.isShowing());
        assertEquals(1, recents.getTaskStackView().getTaskViews().size());

        // The same path with no hold is a fling, which closes recents.
        swipe(300, 1900, 0, -600, 0);
        assertFalse(recents.isShowing());
    }

    @Test
    public void swipeAndHoldFromAnAppLeavesRecentsUpWhenLetGo() {
        start();
        // Sends the Launcher to the background, so the bar now acts on the app in front.
        mController.pause().stop();
        // The app's window is handed over before the finger goes up, held and lets go.
        long t = 1000;
        mBar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 1900, 0));
        // Runs the work posted by the down before any move arrives.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 1; i <= 8; i++) {
            mBar.onTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300, 1900 - 75 * i, 0));
        }
        // The lift comes at t + 400, 320 ms after the last move at t + 80, with no move in
        // between, at y 1300.
        mBar.onTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 300, 1300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A home intent must have been started while recents is left showing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(mLauncher.getRecentsView().isShowing());
    }

    @Test
    public void sidewaysFlingSwitchesToPreviousAppShortTouchDoesNothing() {
        start();
        // 10 px sideways with a hold is too small to act: recents stays closed and the task keeps
        // its seeded lastActiveTime of 1.
        swipe(300, 1900, 10, 0, 300);
        assertFalse(mLauncher.getRecentsView().isShowing());
        assertEquals(1, ActivityManagerWrapper.getInstance().getRecentTasks(1, -1).get(0).lastActiveTime);

        // A 600 px sideways fling makes the task active again, so its lastActiveTime must rise
        // above the seeded 1.
        swipe(300, 1900, 600, 0, 0);
        assertTrue(ActivityManagerWrapper.getInstance().getRecentTasks(1, -1).get(0).lastActiveTime > 1);
        assertFalse(mLauncher.getRecentsView().isShowing());
    }

    @Test
    public void swipeUpFromAnAppFliesItsWindowIntoItsIconAndBringsHomeToFront() throws InterruptedException {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        mLauncher = controller.get();
        // Polls up to 1000 times with 10 ms sleeps (about 10 s of real time) until loading
        // finishes, because the icon lookup below needs a filled workspace.
        for (int i = 0; i < 1000 && !mLauncher.isFinishLoading(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ShortcutIcon icon = WorkspaceTestAccess.firstIcon(mLauncher.getWorkspace().getCurrentCellLayout());
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.taskId = 9;
        // The task's component matches the first icon's target, so the closing window has that
        // icon to fly into.
        info.baseIntent = new Intent().setComponent(((ItemInfo) icon.getTag()).getTargetComponent());
        ActivityManagerWrapper.getInstance().setRecentTasks(List.of(info));
        controller.pause().stop();
        mBar = Application.getInstance().getRecentsImpl().getNavStubView();
        shadowOf(Looper.getMainLooper()).idle();

        long t = 1000;
        // Three events climb 130 px per 10 ms and lift with no hold, a fast upward fling from the
        // app.
        mBar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 460, 0));
        mBar.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160, 330, 0));
        mBar.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 160, 200, 0));
        // Three simulated seconds let the window's flight into the icon finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        // After the flight the real icon is shown again and the workspace is back at full alpha.
        assertEquals(android.view.View.VISIBLE, icon.getIconImageView().getVisibility());
        assertEquals(1.0f, mLauncher.getWorkspace().getAlpha(), 0.01f);
    }

    @Test
    public void aShortTouchOnAnAppSpringsItsWindowBackAndLeavesTheAppInFront() {
        start();
        mController.pause().stop();
        // Only 10 px up with a 300 ms hold, followed by two more idle seconds: nothing may be
        // started and the workspace must be left at full alpha.
        swipe(160, 460, 0, -10, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(mLauncher.getRecentsView().isShowing());
        assertEquals(1.0f, mLauncher.getWorkspace().getAlpha(), 0.01f);
    }

    @Test
    public void threeFingerSwipeDocksTheAppInFrontIntoHalfASplitScreen() {
        start();
        // Writing this value is what asks for the dock; the test expects half split mode and
        // expects the key to be reset to an empty string once it is handled.
        android.provider.Settings.System.putString(mLauncher.getContentResolver(), "three_gesture_dock_task", "gesture_left_to_right");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(GestureSoscController.getInstance().isHalfSplitMode());
        assertEquals("", android.provider.Settings.System.getString(mLauncher.getContentResolver(), "three_gesture_dock_task"));
        // The split controller is a singleton, so the split is ended to leave later tests in
        // normal mode.
        com.android.systemui.shared.recents.sosc.SoscSplitScreenController.getInstance().exitSplitScreen();
    }

    @Test
    public void gestureBarStepsAsideWhileTheSystemUiSaysTheNotificationPanelIsOut() {
        start();
        // Binding the service directly gives the IOverviewProxy through which system state changes
        // arrive.
        com.android.systemui.shared.recents.IOverviewProxy proxy = com.android.systemui.shared.recents.IOverviewProxy.Stub.asInterface(
                Robolectric.buildService(TouchInteractionService.class).create().get().onBind(new Intent()));
        // A state with only bit 2 set hides the bar, and a state of 0 shows it again.
        proxy.onSystemUiStateChanged(1 << 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, mBar.getVisibility());
        proxy.onSystemUiStateChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, mBar.getVisibility());
    }

    @Test
    public void gestureWindowsStepAsideWhileTheSystemGestureTutorialIsUp() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        BaseRecentsImpl recents = Application.getLauncherApplication(launcher).getRecentsImpl();
        // Entering the tutorial hides the bar and the left stub; leaving it with isEnter false
        // shows the bar and the right stub again.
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
