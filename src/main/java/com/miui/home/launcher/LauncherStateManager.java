package com.miui.home.launcher;

import android.animation.AnimatorSet;

import com.miui.home.launcher.anim.AnimatorPlaybackController;
import com.miui.home.launcher.anim.AnimatorSetBuilder;
import com.miui.home.launcher.util.LauncherStateSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the launcher between its states: each handler (such as the feed overlay's) sets its part
 * for the new state, at once or as part of one animation, which a gesture may play itself.
 */
public class LauncherStateManager {
    /** A part of the launcher that follows its state. */
    public interface StateHandler {
        boolean canCancel();

        void setState(LauncherState state);

        void setStateWithAnimation(LauncherState toState, AnimatorSetBuilder builder, LauncherStateManager$AnimationConfig config);
    }

    private final Launcher mLauncher;
    private final List<StateHandler> mHandlers = new ArrayList<>();
    private AnimatorSet mCurrentAnimation;

    public LauncherStateManager(Launcher launcher) {
        mLauncher = launcher;
    }

    public void addStateHandler(StateHandler handler) {
        mHandlers.add(handler);
    }

    public LauncherState getState() {
        return mLauncher.getState();
    }

    /** Goes to the state: the handlers set it at once, or animate to it. */
    public void goToState(LauncherState state, boolean animated) {
        cancelAnimation();
        mLauncher.setState(state);
        if (!animated) {
            for (StateHandler handler : mHandlers) {
                handler.setState(state);
            }
            return;
        }
        LauncherStateManager$AnimationConfig config = new LauncherStateManager$AnimationConfig();
        config.duration = state.transitionDuration;
        mCurrentAnimation = createAnimation(state, config);
        mCurrentAnimation.start();
    }

    /** The handlers set the state again (after the screen's size changed). */
    public void reApplyState() {
        for (StateHandler handler : mHandlers) {
            handler.setState(getState());
        }
    }

    /**
     * The animation from the state shown now (fromState) to toState, for a gesture (the state
     * switch) to play by its progress; the launcher takes toState when the gesture ends there.
     */
    public AnimatorPlaybackController createAnimationToNewWorkspace(LauncherState fromState, LauncherState toState, long duration, LauncherStateSwitch stateSwitch) {
        cancelAnimation();
        LauncherStateManager$AnimationConfig config = new LauncherStateManager$AnimationConfig();
        config.userControlled = true;
        config.duration = duration;
        mCurrentAnimation = createAnimation(toState, config);
        return AnimatorPlaybackController.wrap(mCurrentAnimation, duration);
    }

    private AnimatorSet createAnimation(LauncherState toState, LauncherStateManager$AnimationConfig config) {
        AnimatorSetBuilder builder = new AnimatorSetBuilder();
        for (StateHandler handler : mHandlers) {
            handler.setStateWithAnimation(toState, builder, config);
        }
        AnimatorSet set = builder.build();
        set.setDuration(config.duration);
        return set;
    }

    public void cancelAnimation() {
        if (mCurrentAnimation != null) {
            AnimatorSet animation = mCurrentAnimation;
            mCurrentAnimation = null;
            animation.cancel();
        }
    }
}
