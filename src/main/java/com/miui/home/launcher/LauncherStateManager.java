package com.miui.home.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.miui.home.launcher.anim.AnimatorPlaybackController;
import com.miui.home.launcher.anim.AnimatorSetBuilder;
import com.miui.home.launcher.util.LauncherStateSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the launcher between its states (LauncherState): each handler (such as the feed
 * overlay's) sets its part for the new state, at once or as part of one animation, which a
 * gesture may play itself; the views that asked are told when a move starts and ends.
 */
public class LauncherStateManager {
    private final List<StateListener> mListeners = new ArrayList<>();
    private final Launcher mLauncher;
    private final List<StateHandler> mHandlers = new ArrayList<>();
    private AnimatorSet mCurrentAnimation;

    public LauncherStateManager(Launcher launcher) {
        mLauncher = launcher;
    }

    public void addStateListener(StateListener listener) {
        mListeners.add(listener);
    }

    public void removeStateListener(StateListener listener) {
        mListeners.remove(listener);
    }

    public void addStateHandler(StateHandler handler) {
        mHandlers.add(handler);
    }

    public LauncherState getState() {
        return mLauncher.getState();
    }

    /**
     * The launcher moves to the state: the handlers set it at once, or animate to it; each
     * listener is told of the start and the end.
     */
    public void goToState(LauncherState state, boolean animated) {
        cancelAnimation();
        mLauncher.setState(state);
        for (StateListener listener : new ArrayList<>(mListeners)) {
            listener.onStateTransitionStart(state);
        }
        if (!animated) {
            for (StateHandler handler : mHandlers) {
                handler.setState(state);
            }
        } else {
            LauncherStateManager$AnimationConfig config = new LauncherStateManager$AnimationConfig();
            config.duration = state.transitionDuration;
            mCurrentAnimation = createAnimation(state, config);
            mCurrentAnimation.addListener(new AnimatorListenerAdapter() {
                private boolean mCancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    mCancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mCancelled) {
                        return;
                    }
                    for (StateListener listener : new ArrayList<>(mListeners)) {
                        listener.onStateTransitionComplete(state);
                    }
                }
            });
            mCurrentAnimation.start();
        }
        if (!animated) {
            for (StateListener listener : new ArrayList<>(mListeners)) {
                listener.onStateTransitionComplete(state);
            }
        }
    }

    /** Goes back to the state (as the back key does), animated. */
    public void goToStateBack(LauncherState state) {
        goToState(state, true);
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

    public interface StateListener {
        void onStateTransitionStart(LauncherState toState);

        void onStateTransitionComplete(LauncherState finalState);
    }

    /** A part of the launcher that follows its state. */
    public interface StateHandler {
        boolean canCancel();

        void setState(LauncherState state);

        void setStateWithAnimation(LauncherState toState, AnimatorSetBuilder builder, LauncherStateManager$AnimationConfig config);
    }
}
