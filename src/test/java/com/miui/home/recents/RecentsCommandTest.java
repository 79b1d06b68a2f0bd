/*
 * Covers the overview command sent through TouchInteractionService, leaving recents for home or
 * for an app, and the settings recents follows. @Before seeds tasks 1 and 2 and loads the
 * Launcher. @After ends any split and empties the task list, because both controllers are shared
 * singletons. Each step runs the looper for one simulated second before its assertion.
 */
package com.miui.home.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.RemoteAnimationTarget;
import android.view.WindowManager;

import com.android.systemui.shared.recents.IOverviewProxy;
import com.android.systemui.shared.recents.ISystemUiProxy;
import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.recents.views.RecentsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The overview command (the recents key), leaving recents for home, and the system events recents follows. */
@RunWith(RobolectricTestRunner.class)
public class RecentsCommandTest {
    private ActivityController<Launcher> mController;
    private Launcher mLauncher;
    private RecentsView mRecents;

    @Before
    public void start() throws InterruptedException {
        // The two tasks come from SplitScreenLaunchTest's helper, with ids 1 and 2.
        ActivityManagerWrapper.getInstance().setRecentTasks(List.of(SplitScreenLaunchTest.task(1), SplitScreenLaunchTest.task(2)));
        mController = LauncherTestSupport.startAndLoad();
        mLauncher = mController.get();
        mRecents = mLauncher.getRecentsView();
    }

    @After
    public void reset() {
        SoscSplitScreenController.getInstance().exitSplitScreen();
        ActivityManagerWrapper.getInstance().setRecentTasks(new ArrayList<>());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theRecentsKeyTogglesRecentsOrBringsTheLauncherUpWithIt() throws Exception {
        // Binding the service directly gives the proxy through which the toggle arrives.
        IOverviewProxy proxy = IOverviewProxy.Stub.asInterface(Robolectric.buildService(TouchInteractionService.class).create().get().onBind(new Intent()));
        proxy.onOverviewToggle();
        idle();
        assertTrue(mRecents.isShowing());
        // Again: recents goes home (a shell transition brings home to the front, then it closes).
        proxy.onOverviewToggle();
        idle();
        assertFalse(mRecents.isShowing());
        // The start that sends recents home carries the home category as its first category.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(mLauncher).getNextStartedActivity().getCategories().iterator().next());

        // With an app in front the launcher is started; once it is up, the start's window animation fades recents in.
        mController.pause();
        proxy.onOverviewToggle();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(mLauncher).getNextStartedActivityForResult();
        // The start goes out for a result and targets the Launcher's own package.
        assertEquals(mLauncher.getPackageName(), started.intent.getPackage());
        mController.resume();
        // The Launcher is resumed before the start's remote animation runs as a task-to-front
        // transition with one closing target; the helper must return true, and recents must end up
        // showing at full alpha.
        assertTrue(AppTransitionTest.runWindowAnimation(ActivityOptions.fromBundle(started.options).getRemoteAnimationAdapter(), WindowManager.TRANSIT_OLD_TASK_TO_FRONT, RemoteAnimationTarget.MODE_CLOSING, 1));
        assertTrue(mRecents.isShowing());
        assertEquals(1.0f, mRecents.getAlpha(), 0.0f);
    }

    @Test
    public void leavingRecentsForHomeOrAnAppClosesIt() {
        // Up in the free half of a half split, a tap beside the cards goes home and the split ends.
        SoscSplitScreenController.getInstance().startTask(1, 0, null);
        mRecents.showRecents();
        idle();
        // The click lands on the recents view itself, not on a card.
        mRecents.performClick();
        idle();
        assertFalse(mRecents.isShowing());
        assertTrue(GestureSoscController.getInstance().isNormalMode());
        // An app that comes to the front (the activity manager tells its observers) closes recents.
        mRecents.showRecents();
        // Starting task 2 from recents comes through the activity manager, not a tap on a card.
        ActivityManagerWrapper.getInstance().startActivityFromRecents(2, null);
        idle();
        assertFalse(mRecents.isShowing());
    }

    @Test
    public void theDefaultHomeAndTheAssistantAreFollowed() throws Exception {
        BaseRecentsImpl recentsImpl = Application.getInstance().getRecentsImpl();
        ContentResolver resolver = mLauncher.getContentResolver();
        assertTrue(recentsImpl.isUseMiuiHomeAsDefaultHome());
        ResolveInfo otherHome = new ResolveInfo();
        otherHome.activityInfo = new ActivityInfo();
        otherHome.activityInfo.packageName = "com.example.home";
        otherHome.activityInfo.name = ".Home";
        // Registers a second home activity so the default-home setting can name an installed home.
        shadowOf(mLauncher.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), otherHome);
        Settings.Secure.putString(resolver, BaseRecentsImpl.KEY_DEFAULT_HOME, "com.example.home");
        // Observers on the key's URI are notified explicitly right after the write, and the looper
        // is idled so they run.
        resolver.notifyChange(Settings.Secure.getUriFor(BaseRecentsImpl.KEY_DEFAULT_HOME), null);
        idle();
        assertFalse(recentsImpl.isUseMiuiHomeAsDefaultHome());

        // Choosing an assistant app turns the assistant gesture on, and the system UI hears of it.
        List<Boolean> told = new ArrayList<>();
        // The stub ignores status bar events and records each availability value it is told.
        SystemUiProxyWrapper.INSTANCE.get(mLauncher).setProxy(new ISystemUiProxy.Stub() {
            @Override
            public void onStatusBarMotionEvent(MotionEvent event) {
            }

            @Override
            public void setAssistantAvailable(boolean available) {
                told.add(available);
            }
        });
        Settings.Secure.putString(resolver, FsGestureAssistEnableHelper.KEY_ASSISTANT, "com.example.assist/.Assist");
        resolver.notifyChange(Settings.Secure.getUriFor(FsGestureAssistEnableHelper.KEY_ASSISTANT), null);
        // Passes once any true has been recorded; false values are not checked.
        LauncherTestSupport.waitFor(() -> told.contains(true));
    }
}
