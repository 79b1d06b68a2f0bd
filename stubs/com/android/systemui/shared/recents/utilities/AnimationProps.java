// Stand-in for the system UI shared library's AnimationProps: duration, interpolator and listener
// of one view-property animation; a zero duration means "apply at once".
package com.android.systemui.shared.recents.utilities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

import java.util.List;

public class AnimationProps {
    public static final AnimationProps IMMEDIATE = new AnimationProps(0, null);
    private final long mDuration;
    private final TimeInterpolator mInterpolator;
    private Animator.AnimatorListener mListener;

    public AnimationProps(long duration, TimeInterpolator interpolator) {
        this.mDuration = duration;
        this.mInterpolator = interpolator;
    }

    public boolean isImmediate() {
        return this.mDuration <= 0;
    }

    public Animator.AnimatorListener getListener() {
        return this.mListener;
    }

    /** Gives the animator this duration and interpolator. */
    public <T extends Animator> T apply(T animator) {
        animator.setDuration(this.mDuration);
        if (this.mInterpolator != null) {
            animator.setInterpolator(this.mInterpolator);
        }
        return animator;
    }

    /** Plays the animators together, telling the listener when they end. */
    public AnimatorSet createAnimator(List<Animator> animators) {
        AnimatorSet set = new AnimatorSet();
        if (this.mListener != null) {
            set.addListener(this.mListener);
        }
        set.playTogether(animators);
        return set;
    }
}
