package com.miui.home.launcher.overlay.assistant;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.LauncherStateManager$AnimationConfig;
import com.miui.home.launcher.anim.AnimatorSetBuilder;
import com.miui.home.launcher.overlay.OverlayTransitionController;

/**
 * Moves the launcher with the assistant's (minus-one) overlay: it shows while the launcher is in
 * the assistant overlay state or a scroll towards or away from it runs.
 */
public class AssistantOverlayTransitionController extends OverlayTransitionController {
    public AssistantOverlayTransitionController(Launcher launcher) {
        super(launcher);
    }

    /** Progress at or below 0 opens the overlay; otherwise it closes to normal. */
    @Override
    protected boolean initCurrentAnimation(float progress) {
        boolean open = progress <= 0f;
        LauncherState from = open ? mLauncher.getStateManager().getState() : LauncherState.ASSISTANT_OVERLAY_STATE;
        LauncherState to = open ? LauncherState.ASSISTANT_OVERLAY_STATE : LauncherState.NORMAL;
        mCurrentAnimation = mLauncher.getStateManager().createAnimationToNewWorkspace(from, to, LauncherState.ASSISTANT_OVERLAY_STATE.transitionDuration, this);
        return open;
    }

    @Override
    protected void reset() {
        if (mLauncher.isInState(LauncherState.ASSISTANT_OVERLAY_STATE)) {
            mLauncher.getStateManager().goToState(LauncherState.NORMAL, true);
        }
    }

    /** The workspace's own scroll moves the minus-one overlay; the launcher's states leave it be. */
    @Override
    public void setState(LauncherState state) {
    }

    @Override
    public void setStateWithAnimation(LauncherState toState, AnimatorSetBuilder builder, LauncherStateManager$AnimationConfig config) {
    }

    public boolean isShow() {
        return mCurrentAnimation != null || mLauncher.isInState(LauncherState.ASSISTANT_OVERLAY_STATE);
    }
}
