/*
 * Checks where a downward pull on the drag layer goes under different pull-down settings. The pull
 * can be forwarded to the system UI's status bar, start the global search activity, or open the
 * search edge. bindSystemUi binds TouchInteractionService with a proxy binder in its extras and
 * records the action of each status-bar event in mStatusBarEvents. It is called before the
 * launcher starts. pullDown sends one whole gesture and idles both the main and background
 * loopers, because the handling may be posted to either. The test then reads the recorded events,
 * the next started activity and the search edge state.
 */
package com.miui.home.launcher.uioverrides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.android.systemui.shared.recents.ISystemUiProxy;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.recents.TouchInteractionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullDownTest {
    /** The system UI's side: the actions of the events its status bar gets. */
    private final List<Integer> mStatusBarEvents = new ArrayList<>();

    /**
     * The proxy is passed under TouchInteractionService's extra key; its onStatusBarMotionEvent
     * records only the masked action of each event.
     */
    private void bindSystemUi() {
        Bundle extras = new Bundle();
        extras.putBinder(TouchInteractionService.KEY_EXTRA_SYSUI_PROXY, new ISystemUiProxy.Stub() {
            @Override
            public void onStatusBarMotionEvent(MotionEvent event) {
                mStatusBarEvents.add(event.getActionMasked());
            }
        });
        // The service is created and bound with those extras.
        Robolectric.buildService(TouchInteractionService.class, new Intent().putExtras(extras)).create().bind();
    }

    /**
     * The gesture is a DOWN, ten MOVEs 16 ms apart each adding dy / 10, then an UP at t + 176 (11
     * × 16). With y 400 and dy 300, the moves go 430, 460 … 700 and the UP lands at 700.
     */
    private static void pullDown(View view, float x, float y, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
    }

    @Test
    public void pullDownGoesToTheStatusBar() throws Exception {
        bindSystemUi();
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        pullDown(launcher.getDragLayer(), 300, 400, 300);
        // The status bar gets the gesture from its DOWN through to its UP.
        assertEquals(Integer.valueOf(MotionEvent.ACTION_DOWN), mStatusBarEvents.get(0));
        assertEquals(Integer.valueOf(MotionEvent.ACTION_UP), mStatusBarEvents.get(mStatusBarEvents.size() - 1));
        // The gesture bar takes touches again once the pull is over.
        assertTrue(Application.getLauncherApplication(launcher).getRecentsImpl().getNavStubView().isEnabled());
    }

    @Test
    public void pullDownOpensTheGlobalSearchWhenTheSettingSaysSo() throws Exception {
        // The package with support_global_search meta-data is installed so that the
        // pull_down_global_search setting has a search to open.
        PackageInfo minusScreen = new PackageInfo();
        minusScreen.packageName = "com.mi.globalminusscreen";
        minusScreen.applicationInfo = new ApplicationInfo();
        minusScreen.applicationInfo.packageName = minusScreen.packageName;
        minusScreen.applicationInfo.metaData = new Bundle();
        minusScreen.applicationInfo.metaData.putBoolean("support_global_search", true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(minusScreen);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "launcher_pulldown_gesture", "pull_down_global_search");
        bindSystemUi();
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        pullDown(launcher.getDragLayer(), 300, 400, 300);
        // The next started activity is the global search, tagged home_down as its origin.
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchManager.INTENT_ACTION_GLOBAL_SEARCH, search.getAction());
        assertEquals("home_down", search.getStringExtra("from"));
        // No event went to the status bar.
        assertTrue(mStatusBarEvents.isEmpty());

        // Switched to the assistant's search, the pull shows the top edge effect and opens it on release.
        Settings.System.putString(launcher.getContentResolver(), "launcher_pulldown_gesture", "global_search");
        // The setting change reaches the launcher through posted work, so the looper is idled
        // before the search edge is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.getSearchEdgeLayout().isTopSearchEnable());
        // This pull starts higher, at y 150, than the first one at y 400.
        pullDown(launcher.getDragLayer(), 300, 150, 300);
        // After release the edge is no longer showing and no event went to the status bar. The
        // launcher's pending enter transition is zoom_enter, which is how the search's opening
        // shows here.
        assertFalse(launcher.getSearchEdgeLayout().isSearchEdgeShowing());
        assertTrue(mStatusBarEvents.isEmpty());
        assertEquals(com.miui.home.R.anim.zoom_enter, shadowOf(launcher).getPendingTransitionEnterAnimationResourceId());
    }
}
