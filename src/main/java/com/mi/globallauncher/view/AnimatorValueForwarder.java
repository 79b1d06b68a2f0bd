/*
 * Adapts a ValueAnimator update callback to UpdateListener: on every frame the animated value is
 * cast to Float, unboxed and passed to onUpdate.
 */
package com.mi.globallauncher.view;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

// Passes each animated float value on to the builder's update listener.
class AnimatorValueForwarder implements AnimatorUpdateListener {
    final FloatValueAnimatorBuilder builder;
    final UpdateListener listener;

    AnimatorValueForwarder(FloatValueAnimatorBuilder floatValueAnimatorBuilder, UpdateListener updateListener) {
        this.builder = floatValueAnimatorBuilder;
        this.listener = updateListener;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator that produces Float values, such as one made by
        // ValueAnimator.ofFloat; any other value type throws ClassCastException.
        this.listener.onUpdate(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
