/*
 * Checks how the launcher opens and closes the feed app's overlay, which it reaches by binding a
 * service registered under the feed package. installFeedApp sets the slide-up gesture, installs
 * the feed and global-search packages, and routes the bind to a service built in the test process;
 * the tests then read that service's attached, scrolling and progress state. The tests drive the
 * feed state directly, swipe up on the drag layer and let go past half, show that edit mode blocks
 * the swipe, show that a gesture switched after start is ignored, and show that a non-zero user
 * level keeps the client from connecting.
 */
package com.miui.home.launcher.overlay;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.provider.Settings;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.launcher.overlay.client.LauncherClient;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import overlay.standin.MinusOneOverlayService;

// The content centre's feed (slide up) against the feed app's overlay stand-in.
@RunWith(RobolectricTestRunner.class)
public class FeedOverlayTest {
    private static final String FEED = "com.miui.newhome";
    /**
     * Created fresh for each test in installFeedApp. Its getters expose what the launcher's client
     * has sent it.
     */
    private MinusOneOverlayService mService;

    @Before
    public void installFeedApp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), "open_personal_assistant", 0);
        // Set before any launcher starts. The third test shows that changing it after start does
        // not route swipes to the feed.
        Settings.System.putString(app.getContentResolver(), "launcher_slideup_gesture", "content_center");
        install(FEED);
        // The international build keeps the slide up on the content centre while the global minus screen supports search.
        install("com.mi.globalminusscreen").applicationInfo.metaData.putBoolean("support_global_search", true);
        ComponentName component = new ComponentName(FEED, MinusOneOverlayService.class.getName());
        // Registers the service with a filter for the client's action, so a bind to that action in
        // the feed package resolves.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(LauncherClient.ACTION));
        mService = Robolectric.buildService(MinusOneOverlayService.class).create().get();
        Intent intent = new Intent(LauncherClient.ACTION).setComponent(component);
        // Robolectric answers bindService for this intent with mService's own binder, so the
        // launcher talks to mService directly.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, mService.onBind(intent));
    }

    @Test
    public void theFeedStateOpensTheFeedOverHiddenScreensAndNormalClosesIt() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The client attaches later; waitFor polls until the service reports it is attached.
        waitFor(mService::isAttached);

        // Without animation, the feed state sets progress to 1 and the launcher window's alpha to
        // 0, which hides the screens behind the feed.
        launcher.getStateManager().goToState(LauncherState.FEED_OVERLAY_STATE, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, mService.getProgress(), 0f);
        assertEquals(0f, launcher.getWindow().getAttributes().alpha, 0f);

        // An animated return to normal, given one second of looper time, brings progress back to 0
        // and alpha back to 1.
        launcher.getStateManager().goToState(LauncherState.NORMAL, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launcher.isInState(LauncherState.NORMAL));
        assertEquals(0f, mService.getProgress(), 0f);
        assertEquals(1f, launcher.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void aSwipeUpOnTheScreensPullsTheFeedInAndLettingGoPastHalfOpensIt() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        waitFor(() -> mService.isAttached() && launcher.isFinishLoading());
        android.view.View layer = launcher.getDragLayer();
        // The gesture starts at the middle of the width and at 90% of the height.
        float x = layer.getWidth() / 2f;
        float bottom = layer.getHeight() * 0.9f;

        touch(layer, MotionEvent.ACTION_DOWN, x, bottom);
        touch(layer, MotionEvent.ACTION_MOVE, x, bottom - layer.getHeight() * 0.3f);
        // A travel of 0.6 of the layer height shows up as progress near 0.6, within 0.05.
        touch(layer, MotionEvent.ACTION_MOVE, x, bottom - layer.getHeight() * 0.6f);
        assertTrue(mService.isScrolling());
        assertEquals(0.6f, mService.getProgress(), 0.05f);
        // Letting go at 0.6, past half, finishes the opening: progress reaches 1 and the launcher
        // is in the feed state.
        touch(layer, MotionEvent.ACTION_UP, x, bottom - layer.getHeight() * 0.6f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(mService.isScrolling());
        assertEquals(1f, mService.getProgress(), 0f);
        assertTrue(launcher.isInState(LauncherState.FEED_OVERLAY_STATE));

        // Back on the screens but in edit mode, a swipe up does not reach the feed.
        launcher.getStateManager().goToState(LauncherState.NORMAL, false);
        // In this state the same 60% swipe leaves the service not scrolling.
        launcher.setEditingState(8);
        touch(layer, MotionEvent.ACTION_DOWN, x, bottom);
        touch(layer, MotionEvent.ACTION_MOVE, x, bottom - layer.getHeight() * 0.6f);
        assertFalse(mService.isScrolling());
    }

    @Test
    public void aSwipeUpAfterTheGestureWasSwitchedToTheFeedLaterIsLeftToTheScreens() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The gesture is global search when the launcher starts and switches to the content centre
        // only afterwards. A swipe from 90% to 30% of the height then does not scroll the feed.
        Settings.System.putString(app.getContentResolver(), "launcher_slideup_gesture", "global_search");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Settings.System.putString(app.getContentResolver(), "launcher_slideup_gesture", "content_center");
        android.view.View layer = launcher.getDragLayer();
        touch(layer, MotionEvent.ACTION_DOWN, 100, layer.getHeight() * 0.9f);
        touch(layer, MotionEvent.ACTION_MOVE, 100, layer.getHeight() * 0.3f);
        touch(layer, MotionEvent.ACTION_UP, 100, layer.getHeight() * 0.3f);
        assertFalse(mService.isScrolling());
    }

    @Test
    public void onlyUsersAtFeedLevelZeroConnect() throws Exception {
        // A user level of 2 is set for the feed. After start, a 300 ms wait and an idle, the
        // service must still be unattached.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "com.miui.newhome.USER_LEVEL", 2);
        Robolectric.buildActivity(Launcher.class).setup();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mService.isAttached());
    }

    /**
     * Dispatches one event whose down time equals its event time, and recycles it once dispatch
     * has returned.
     */
    private static void touch(android.view.View layer, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        layer.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Installs a bare package with an empty metadata bundle that callers can add flags to, as
     * installFeedApp does for search support.
     */
    public static PackageInfo install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.metaData = new android.os.Bundle();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

}
