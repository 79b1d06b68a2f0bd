/*
 * Tests that the launcher hides the current screen's items when the screen turns off soon after a
 * pause, and shows them again when the user unlocks. The broadcast helper idles the main looper so
 * receivers run before the assertions. The pause must come before the screen-off broadcast, and a
 * screen-off arriving too long after the pause prepares nothing.
 */
package com.miui.home.launcher.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserPresentAnimationTest {
    private static void broadcast(Launcher launcher, String action) {
        launcher.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOffHidesTheItemsAndUserPresentShowsThemAgain() throws Exception {
        ActivityController<Launcher> controller = LauncherTestSupport.startAndLoad();
        Launcher launcher = controller.get();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View item = screen.getChildAt(0);

        // The pause comes first; a screen-off that arrives 500 ms after a pause prepares nothing,
        // as the second test shows.
        controller.pause();
        broadcast(launcher, Intent.ACTION_SCREEN_OFF);
        assertTrue(launcher.shouldShowUserPresentAnimation());
        // The first item on the current screen is expected to be fully transparent once the
        // animation is prepared.
        assertEquals(0f, item.getAlpha(), 0f);

        controller.resume();
        broadcast(launcher, Intent.ACTION_USER_PRESENT);
        assertFalse(launcher.shouldShowUserPresentAnimation());
        // One second of simulated time lets the appearance animation finish, leaving both alpha
        // and horizontal scale at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, item.getAlpha(), 0f);
        assertEquals(1f, item.getScaleX(), 0f);
    }

    @Test
    public void aPauseThatNoScreenOffFollowsPreparesNothing() throws Exception {
        ActivityController<Launcher> controller = LauncherTestSupport.startAndLoad();
        Launcher launcher = controller.get();
        controller.pause();
        // The pause waits 400 ms for a screen off, then falls back to idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        broadcast(launcher, Intent.ACTION_SCREEN_OFF);
        assertFalse(launcher.shouldShowUserPresentAnimation());
        assertEquals(1f, launcher.getWorkspace().getCurrentCellLayout().getChildAt(0).getAlpha(), 0f);
    }
}
