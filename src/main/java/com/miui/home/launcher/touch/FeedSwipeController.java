package com.miui.home.launcher.touch;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;

/**
 * The swipe between home and the in-process feed (HomeFeedContainer): the feed opens and closes
 * through the launcher's FEED_STATE; pulling the feed's list down past its top brings home back in
 * by the pulled distance, and letting go past a third of the height (or with a fling) goes home.
 */
public class FeedSwipeController {
    private final Launcher mLauncher;
    private final FeedTransController mTransController;
    private boolean mStartNestedScroll;
    private int mNestScrollDistance;

    public FeedSwipeController(Launcher launcher, FeedTransController transController) {
        mLauncher = launcher;
        mTransController = transController;
    }

    public boolean isLauncherNormalState() {
        return mLauncher.isInState(LauncherState.NORMAL) && !mLauncher.isInEditing();
    }

    public boolean isMiniusOneScreenShow() {
        return mLauncher.isMinusScreenShowing();
    }

    /** Opens (enter) or closes the feed. */
    public void autoShowHideFeed(Boolean enter, Boolean animationEnabled) {
        mTransController.setProgress(enter ? 0f : 1f);
        mLauncher.getStateManager().goToState(enter ? LauncherState.FEED_STATE : LauncherState.NORMAL, animationEnabled);
    }

    public void setStartNestedScroll(boolean startNestedScroll) {
        mStartNestedScroll = startNestedScroll;
    }

    public void onStartNestScroll() {
        mNestScrollDistance = 0;
    }

    public void onNestScrolling(int distance) {
        mNestScrollDistance = distance;
        mTransController.setProgress(Math.min(1f, distance / (float) Math.max(1, mLauncher.getWorkspace().getHeight())));
    }

    public void onStopNestScroll(float velocity, boolean fling) {
        if (!mStartNestedScroll) {
            return;
        }
        mStartNestedScroll = false;
        autoShowHideFeed(!(fling || mNestScrollDistance > mLauncher.getWorkspace().getHeight() / 3), true);
    }
}
