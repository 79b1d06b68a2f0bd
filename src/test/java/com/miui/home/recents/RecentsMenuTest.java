/*
 * Robolectric tests of the recents card stack, built on a launcher loaded with two recent tasks
 * (ids 1 and 2). They cover the long-press menu's lock, split and app-info items, launching a pair
 * into split screen, the remote animation for opening a card, blurring of a privacy-protected
 * snapshot, and re-sizing the cards after a fold. setUp opens recents and idles, so every test
 * starts with the cards on screen. tearDown undoes the split, the lock and the recent-task list,
 * because those live in process-wide instances.
 */
package com.miui.home.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.RemoteAnimationTarget;
import android.view.WindowManager;
import android.view.View;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.model.ThumbnailData;
import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.common.FoldScreenModeObservable;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.recents.messages.TaskSnapshotChangedEvent;
import com.miui.home.recents.views.RecentMenuView;
import com.miui.home.recents.views.RecentsView;
import com.miui.home.recents.views.TaskView;

import miui.app.MultiWindowCallBackUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The recents cards: their long-press menu, launching out of a card, blurred snapshots, a fold. */
@RunWith(RobolectricTestRunner.class)
public class RecentsMenuTest {
    private Launcher mLauncher;
    private RecentsView mRecents;

    @Before
    public void start() throws InterruptedException {
        // The recent tasks must be set before the launcher loads, since the cards are built from
        // this list when recents is shown.
        ActivityManagerWrapper.getInstance().setRecentTasks(List.of(SplitScreenLaunchTest.task(1), SplitScreenLaunchTest.task(2)));
        mLauncher = LauncherTestSupport.startAndLoad().get();
        mRecents = mLauncher.getRecentsView();
        mRecents.showRecents();
        idle();
    }

    @After
    public void reset() {
        // These are getInstance singletons, so state changed by one test would otherwise still be
        // there in the next.
        SoscSplitScreenController.getInstance().exitSplitScreen();
        ActivityManagerWrapper.getInstance().setTaskLocked(1, false);
        ActivityManagerWrapper.getInstance().setRecentTasks(new ArrayList<>());
    }

    private static void idle() {
        // idleFor advances the clock by a second, so delayed posts such as menu and launch
        // animations also run, not just the work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private TaskView card(int index) {
        // Index 0 is the first card the stack view holds; the tests rely on that order rather than
        // on task ids.
        return mRecents.getTaskStackView().getTaskViews().get(index);
    }

    /** Opens the card's menu and clicks its item (0 lock, 1 split, 2 small window, 3 pin, 4 app info). */
    private void clickMenuItem(TaskView card, int item) {
        card.performLongClick();
        idle();
        RecentMenuView menu = mRecents.getMenuView();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Touched on its left half, the menu stands left of the card.
        assertTrue(menu.getChildAt(2).getX() < card.getBoundOnScreen().left);
        menu.getChildAt(item).performClick();
        idle();
        // Each item must close the menu, so a later long press starts from a hidden menu.
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void theCardMenuLocksSplitsAndShowsAppInfo() {
        // The menu shows where the system can split the screen.
        MultiWindowCallBackUtils.notifyIsSupportSplitScreenChanged(true);
        TaskView first = card(0);
        // The task is captured before clicking so its key id can be checked after the lock item
        // has run.
        Task task = first.getTask();
        clickMenuItem(first, 0);
        assertTrue(ActivityManagerWrapper.getInstance().isTaskLocked(task.key.id));
        // Locking happens in place: recents stays open and does not launch anything.
        assertTrue(mRecents.isShowing());

        // Split: the card's app takes a half, and the card tapped next the other.
        clickMenuItem(first, 1);
        assertTrue(GestureSoscController.getInstance().isHalfSplitMode());
        // With one app already in a half, tapping the second card fills the other half and moves
        // from half-split to full split mode.
        card(1).performClick();
        idle();
        assertTrue(GestureSoscController.getInstance().isSplitMode());
        // Leaving split mode and showing recents again resets the stack, so the app-info item is
        // tested on fresh cards.
        SoscSplitScreenController.getInstance().exitSplitScreen();

        mRecents.showRecents();
        idle();
        clickMenuItem(card(0), 4);
        // The app-info item starts the system's application-details settings screen and closes
        // recents.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(mLauncher.getApplication()).getNextStartedActivity().getAction());
        assertFalse(mRecents.isShowing());
    }

    @Test
    public void aPairOpensSideBySideThroughTheSplitAnimation() {
        List<Boolean> launched = new ArrayList<>();
        mRecents.getSplitPlaceholder().launchTasks(false, 1, 2, launched::add, false, 0.5f);
        // The callback is not run synchronously; it fires once the looper runs and then reports a
        // single success.
        assertTrue(launched.isEmpty());
        idle();
        assertEquals(List.of(true), launched);
        assertTrue(GestureSoscController.getInstance().isSplitMode());
    }

    @Test
    public void aTappedTaskOpensOutOfItsCard() throws Exception {
        // An empty Rect is passed as the launch bounds; the card itself is the source view of the
        // launch options.
        android.app.ActivityOptions options = mLauncher.getActivityLaunchOptions(card(0), new Rect());
        // The shared helper drives the options' remote animation adapter with an opening target
        // for the card's task id and must report that the animation ran.
        assertTrue(AppTransitionTest.runWindowAnimation(options.getRemoteAnimationAdapter(), WindowManager.TRANSIT_OLD_TASK_TO_FRONT, RemoteAnimationTarget.MODE_OPENING, card(0).getTask().key.id));
    }

    @Test
    public void aProtectedTasksSnapshotIsShownBlurred() throws Exception {
        Task task = card(0).getTask();
        task.isPrivacyProtected = true;
        Bitmap sharp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // A one-pixel checkerboard of black and white makes any blur visible: a blurred pixel at
        // (0, 0) can no longer be pure black.
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                sharp.setPixel(x, y, (x + y) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        ThumbnailData snapshot = new ThumbnailData(sharp);
        // The snapshot reaches the loader only through the event bus, and the cache is filled
        // asynchronously, hence the polling wait below.
        AsyncTaskExecutorHelper.getEventBus().post(new TaskSnapshotChangedEvent(task.key.id, snapshot, null));
        RecentsTaskLoader loader = RecentsModel.getInstance(mLauncher).getTaskLoader();
        LauncherTestSupport.waitFor(() -> loader.getThumbnailCache(task.key) != null);
        ThumbnailData blurred = loader.getThumbnailCache(task.key);
        // The cache must hold a new object rather than the posted snapshot, at the same 64-pixel
        // width but with the pixels changed.
        assertNotSame(snapshot, blurred);
        assertEquals(64, blurred.thumbnail.getWidth());
        assertTrue(blurred.thumbnail.getPixel(0, 0) != Color.BLACK);
    }

    @Test
    public void theCardsTakeTheScreenAgainAfterAFold() {
        View stack = mRecents.getTaskStackView();
        // Shrinking the stack to 1 pixel means the final check can only pass if the fold handling
        // sets the size again.
        stack.getLayoutParams().width = 1;
        FoldScreenModeObservable.INSTANCE.notifyScreenModeChanged();
        Configuration config = new Configuration(mLauncher.getResources().getConfiguration());
        // Adding 200 to the smallest screen width gives a configuration that differs from the
        // current one, as it would after a fold.
        config.smallestScreenWidthDp += 200;
        mLauncher.getRecentsContainer().dispatchConfigurationChanged(config);
        idle();
        assertEquals(mLauncher.getDragLayer().getWidth(), stack.getLayoutParams().width);
    }
}
