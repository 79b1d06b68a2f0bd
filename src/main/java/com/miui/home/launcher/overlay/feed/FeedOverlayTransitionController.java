/*
 * Drives the launcher state machine while the feed overlay is dragged. initCurrentAnimation builds
 * an animation between the current state and FEED_OVERLAY_STATE, with the direction set by the
 * sign of the progress. onScrollEnd settles on a final state, and setState and
 * setStateWithAnimation show or hide the overlay to match the state being entered.
 */
package com.miui.home.launcher.overlay.feed;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.LauncherStateManager$AnimationConfig;
import com.miui.home.launcher.anim.AnimatorSetBuilder;
import com.miui.home.launcher.overlay.OverlayTransitionController;

public class FeedOverlayTransitionController extends OverlayTransitionController {
    public FeedOverlayTransitionController(Launcher launcher) {
        super(launcher);
    }

    @Override
    protected boolean initCurrentAnimation(float progress) {
        // Progress at or below zero means opening, from the current state to the feed. Otherwise
        // the feed closes back to OVERVIEW if the launcher is in it, else to NORMAL. The returned
        // flag tells the caller which direction was picked, and the assistant overlay state's
        // duration is reused.
        boolean z = progress <= 0.0f;
        LauncherState launcherState = z ? this.mLauncher.getStateManager().getState() : LauncherState.FEED_OVERLAY_STATE;
        LauncherState launcherState2 = z ? LauncherState.FEED_OVERLAY_STATE : this.mLauncher.isInState(LauncherState.OVERVIEW) ? LauncherState.OVERVIEW : LauncherState.NORMAL;
        this.mCurrentAnimation = this.mLauncher.getStateManager().createAnimationToNewWorkspace(launcherState, launcherState2, LauncherState.ASSISTANT_OVERLAY_STATE.transitionDuration, this);
        return z;
    }

    @Override
    public void onScrollEnd(float velocity) {
        super.onScrollEnd(velocity);
        // A value of exactly 1.0 settles in the feed state, leaving the feed goes to NORMAL, and
        // any other state is kept. If that kept state is OVERVIEW, the running animation is
        // cancelled instead of calling goToState.
        LauncherState finalState = Float.compare(velocity, 1.0f) == 0 ? LauncherState.FEED_OVERLAY_STATE : this.mLauncher.isInState(LauncherState.FEED_OVERLAY_STATE) ? LauncherState.NORMAL : this.mLauncher.getStateManager().getState();
        if (finalState != LauncherState.OVERVIEW) {
            this.mLauncher.getStateManager().goToState(finalState, false);
        } else {
            this.mLauncher.getStateManager().cancelAnimation();
        }
    }

    @Override
    public void reset() {
        // Only leaves the feed state, and does so with animation; any other state is left as it
        // is.
        if (this.mLauncher.isInState(LauncherState.FEED_OVERLAY_STATE)) {
            this.mLauncher.getStateManager().goToState(LauncherState.NORMAL, true);
        }
    }

    public void setState(LauncherState state) {
        if (this.mLauncherOverlay != null) {
            if (state != LauncherState.FEED_OVERLAY_STATE) {
                this.mLauncherOverlay.hideOverlay(false);
            } else {
                this.mLauncherOverlay.showOverlay(false);
            }
        }
    }

    public boolean isShow() {
        // Also true while a drag animation exists, even before the feed state is reached.
        return this.mCurrentAnimation != null || this.mLauncher.isInState(LauncherState.FEED_OVERLAY_STATE);
    }

    public void setStateWithAnimation(LauncherState toState, AnimatorSetBuilder builder, LauncherStateManager$AnimationConfig config) {
        // Drag-driven, user-controlled transitions do not toggle the overlay here; only other
        // transitions animate it in or out.
        if (!config.userControlled && this.mLauncherOverlay != null) {
            if (toState != LauncherState.FEED_OVERLAY_STATE) {
                this.mLauncherOverlay.hideOverlay(true);
            } else {
                this.mLauncherOverlay.showOverlay(true);
            }
        }
    }
}
