/*
 * Tests the launcher's remote app-transition animations the way the window manager runs them. The
 * test builds one RemoteAnimationTarget window and calls the adapter's runner directly, with a
 * finished callback that records the clock's time. Three cases are covered: an app opening out of
 * a clicked icon, an app closing back into its icon as a recent task, and a tap on the drawer's
 * search box that ends a close within 100 ms. start() loads the launcher, takes the first icon on
 * the current screen and records every child added to the FloatingIconLayer, so the tests can
 * check the floating copy of the icon.
 */
package com.miui.home.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.WindowConfiguration;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.IRemoteAnimationFinishedCallback;
import android.view.RemoteAnimationAdapter;
import android.view.RemoteAnimationTarget;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.systemui.shared.recents.system.ActivityCompat;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.launcher.ItemInfo;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.WorkspaceTestAccess;
import com.miui.home.launcher.allapps.DrawerListTest;
import com.miui.home.recents.views.FloatingIconView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTransitionTest {
    private Launcher mLauncher;
    private ShortcutIcon mIcon;
    /**
     * Children ever added to the floating icon layer. Removals are not tracked, so a view's parent
     * shows whether it is still attached.
     */
    private final List<View> mAdded = new ArrayList<>();

    private void start() throws InterruptedException {
        mLauncher = WorkspaceTestAccess.startAndLoad();
        mIcon = WorkspaceTestAccess.firstIcon(mLauncher.getWorkspace().getCurrentCellLayout());
        // The listener is installed before any click, so the floating copy's arrival is caught.
        FloatingIconLayer.getInstance(mLauncher).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                mAdded.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /** The window manager's side: runs the adapter's animation over one window of the task; true once it is told the end. */
    static boolean runWindowAnimation(RemoteAnimationAdapter adapter, int transit, int mode, int taskId) throws Exception {
        long[] finishedAt = startWindowAnimation(adapter, transit, mode, taskId);
        // 2 s of looper time lets the animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // finishedAt stays 0 until the finished callback has run.
        return finishedAt[0] != 0;
    }

    /** Starts the adapter's animation over one window of the task; the clock's time when it is told the end (0 before). */
    private static long[] startWindowAnimation(RemoteAnimationAdapter adapter, int transit, int mode, int taskId) throws Exception {
        // A 320x470 rectangle serves as every bound of the fake window.
        Rect screen = new Rect(0, 0, 320, 470);
        RemoteAnimationTarget window = new RemoteAnimationTarget(taskId, mode, null, false, screen, new Rect(), 0, new Point(), screen, screen, new WindowConfiguration(), false, null, screen, null, false);
        // A one-element array lets the anonymous callback write the time back.
        long[] finishedAt = {0};
        // No wallpaper or non-app targets are passed, only empty arrays.
        adapter.getRunner().onAnimationStart(transit, new RemoteAnimationTarget[]{window}, new RemoteAnimationTarget[0], new RemoteAnimationTarget[0], new IRemoteAnimationFinishedCallback.Stub() {
            @Override
            public void onAnimationFinished() {
                finishedAt[0] = SystemClock.uptimeMillis();
            }
        });
        return finishedAt;
    }

    private boolean runRemoteAnimation(RemoteAnimationAdapter adapter, int transit, int mode) throws Exception {
        // Task id 42 matches the recent task the closing test registers.
        boolean finished = runWindowAnimation(adapter, transit, mode, 42);
        // The icon's copy came over the launcher for the animation and went with its end.
        assertEquals(1, mAdded.stream().filter(v -> v instanceof FloatingIconView).count());
        assertTrue(mAdded.stream().noneMatch(v -> v instanceof FloatingIconView && v.getParent() != null));
        // The real icon's image is visible again once the animation ends.
        assertEquals(View.VISIBLE, mIcon.getIconImageView().getVisibility());
        return finished;
    }

    @Test
    public void anAppOpensOutOfTheClickedIconThroughItsRemoteAnimation() throws Exception {
        start();
        mIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the icon starts the app for a result; the start options carry the remote
        // animation adapter.
        ShadowActivity.IntentForResult started = shadowOf(mLauncher).getNextStartedActivityForResult();
        ActivityOptions options = ActivityOptions.fromBundle(started.options);

        assertTrue(runRemoteAnimation(options.getRemoteAnimationAdapter(), WindowManager.TRANSIT_OLD_ACTIVITY_OPEN, RemoteAnimationTarget.MODE_OPENING));
        // The launcher no longer counts the open animation as running.
        assertFalse(mLauncher.getAppTransitionManager().isOpenAnimRunning());
    }

    @Test
    public void anAppClosingToHomeFliesBackIntoItsIcon() throws Exception {
        start();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.taskId = 42;
        // The recent task's base intent targets the icon's component, so the close flies to this
        // icon.
        info.baseIntent = new Intent().setComponent(((ItemInfo) mIcon.getTag()).getTargetComponent());
        ActivityManagerWrapper.getInstance().setRecentTasks(List.of(info));
        try {
            assertTrue(runRemoteAnimation(ActivityCompat.getRemoteAnimationAdapter(mLauncher, WindowManager.TRANSIT_OLD_WALLPAPER_OPEN), WindowManager.TRANSIT_OLD_WALLPAPER_OPEN, RemoteAnimationTarget.MODE_CLOSING));
        } finally {
            // ActivityManagerWrapper is a shared singleton, so the fake task list is cleared even
            // when the assert fails.
            ActivityManagerWrapper.getInstance().setRecentTasks(new ArrayList<>());
        }
    }

    /** A tap on the drawer's search box stops an app's window that is still flying home: it lands at the next frames. */
    @Test
    public void aTapOnTheDrawersSearchBoxStopsAnAppClosingToHome() throws Exception {
        Launcher launcher = DrawerListTest.openDrawer();
        try {
            long[] finishedAt = startWindowAnimation(ActivityCompat.getRemoteAnimationAdapter(launcher, WindowManager.TRANSIT_OLD_WALLPAPER_OPEN), WindowManager.TRANSIT_OLD_WALLPAPER_OPEN, RemoteAnimationTarget.MODE_CLOSING, 42);
            // The window manager's start reaches the launcher's handler: the window begins to fly home.
            shadowOf(Looper.getMainLooper()).runOneTask();
            long tap = SystemClock.uptimeMillis();
            DrawerListTest.tapSearchBox(launcher);
            // The finished callback must come within 100 ms of looper time after the tap.
            assertTrue(finishedAt[0] != 0 && finishedAt[0] - tap < 100);
        } finally {
            // Leaves drawer mode even when the assert fails.
            DrawerListTest.leaveDrawerMode();
        }
    }
}
