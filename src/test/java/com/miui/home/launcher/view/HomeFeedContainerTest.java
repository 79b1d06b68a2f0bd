/*
 * Checks the feed container that the drag layer holds. With the slide-up gesture set to
 * content_center and the feed app installed, its NewHomeView starts hidden, and the feed app is
 * told by broadcast that it is shown in the launcher. autoShowHideFeed moves the launcher into
 * FEED_STATE and shows the feed. A nested-scroll pull down on the feed's list, or a back press,
 * returns the launcher to NORMAL. The looper is idled after each close so the transition can
 * finish.
 */
package com.miui.home.launcher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.overlay.FeedOverlayTest;
import com.miui.newhome.view.gestureview.NewHomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The in-process feed: loaded when the slide up opens the content centre; it opens and closes through FEED_STATE. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedContainerTest {
    @Test
    public void theFeedViewLoadsOpensAndClosesByPullAndByBack() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The content_center setting and the installed packages must be in place before the
        // launcher starts, since the container is checked right after loading.
        Settings.System.putString(app.getContentResolver(), "launcher_slideup_gesture", "content_center");
        FeedOverlayTest.install(HomeFeedContainer.PACKAGE_NAME_NEWHOME);
        // The international build keeps the slide up on the content centre while the global minus screen supports search.
        FeedOverlayTest.install("com.mi.globalminusscreen").applicationInfo.metaData.putBoolean("support_global_search", true);
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        HomeFeedContainer container = null;
        // The last HomeFeedContainer among the drag layer's children is kept. It stays null if
        // there is none, which the assertion below catches.
        for (int i = 0; i < launcher.getDragLayer().getChildCount(); i++) {
            if (launcher.getDragLayer().getChildAt(i) instanceof HomeFeedContainer) {
                container = (HomeFeedContainer) launcher.getDragLayer().getChildAt(i);
            }
        }
        assertNotNull(container);
        NewHomeView feed = container.getNewHomeView();
        assertEquals(View.INVISIBLE, feed.getVisibility());
        boolean enabled = false;
        // enabled becomes true if any REMOVE_NEWHOME broadcast carried is_show_newhome set to
        // true.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            enabled |= "miui.newhome.action.REMOVE_NEWHOME".equals(intent.getAction()) && intent.getBooleanExtra("is_show_newhome", false);
        }
        assertTrue("the feed app is told it is shown in the launcher", enabled);

        // With these arguments the feed is shown and the launcher is in FEED_STATE right after the
        // call returns.
        container.autoShowHideFeed(true, false);
        assertTrue(launcher.isInState(LauncherState.FEED_STATE));
        assertEquals(View.VISIBLE, feed.getVisibility());
        // Pulling the feed's list down past its top, far enough, lets go back home.
        assertTrue(container.onStartNestedScroll(feed, feed, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        // A negative unconsumed dy is a pull down past the list's top. Half the workspace height
        // is used; for a height of 2000 that is -1000.
        container.onNestedScroll(feed, 0, 0, 0, -launcher.getWorkspace().getHeight() / 2, ViewCompat.TYPE_TOUCH);
        container.onStopNestedScroll(feed, ViewCompat.TYPE_TOUCH);
        // One second of looper time lets the close finish before the launcher is expected back in
        // NORMAL with the feed hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launcher.isInState(LauncherState.NORMAL));
        assertEquals(View.INVISIBLE, feed.getVisibility());

        container.autoShowHideFeed(true, false);
        // The flag is false before the back press, so the true value afterwards shows that back
        // was what closed the feed.
        assertFalse(launcher.isBackNewHome());
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launcher.isInState(LauncherState.NORMAL));
        assertTrue(launcher.isBackNewHome());
    }
}
