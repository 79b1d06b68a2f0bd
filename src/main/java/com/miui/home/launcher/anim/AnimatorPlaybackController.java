package com.miui.home.launcher.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;

/**
 * Plays an animation by hand: a gesture sets how far it has gone (0 to 1) instead of it running
 * by itself.
 */
public class AnimatorPlaybackController {
    private final AnimatorSet mAnim;
    private final long mDuration;

    private AnimatorPlaybackController(AnimatorSet anim, long duration) {
        mAnim = anim;
        mDuration = duration;
    }

    public static AnimatorPlaybackController wrap(AnimatorSet anim, long duration) {
        return new AnimatorPlaybackController(anim, duration);
    }

    public AnimatorSet getTarget() {
        return mAnim;
    }

    /** An animation with nothing to play (no state handler animates the change) has no time to set. */
    public void setPlayFraction(float fraction) {
        mAnim.setCurrentPlayTime((long) (Math.max(0f, Math.min(1f, fraction)) * Math.min(mDuration, mAnim.getTotalDuration())));
    }

    /** Tells the animation's listeners that it starts, as the gesture takes it over. */
    public void dispatchOnStart() {
        if (mAnim.getListeners() == null) {
            return;
        }
        for (Animator.AnimatorListener listener : new ArrayList<>(mAnim.getListeners())) {
            listener.onAnimationStart(mAnim);
        }
    }

    public void pause() {
        mAnim.pause();
    }
}
