package com.mi.globallauncher.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Builds a float animator that hands each value to an UpdateListener and tells an EndListener
 * when it ends.
 */
class FloatValueAnimatorBuilder {
    private final ValueAnimator mAnimator;

    FloatValueAnimatorBuilder(float from, float to, long duration) {
        mAnimator = ValueAnimator.ofFloat(from, to).setDuration(duration);
    }

    FloatValueAnimatorBuilder onUpdate(UpdateListener listener) {
        mAnimator.addUpdateListener(new AnimatorValueForwarder(this, listener));
        return this;
    }

    FloatValueAnimatorBuilder onEnd(EndListener listener) {
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEnd();
            }
        });
        return this;
    }

    ValueAnimator build() {
        return mAnimator;
    }
}
