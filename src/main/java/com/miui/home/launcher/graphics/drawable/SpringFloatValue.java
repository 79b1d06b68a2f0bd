/*
 * Wraps one SpringAnimation over a FloatValueHolder. setValues stores the run's velocity, start
 * and end, start applies them to the spring, and getValue reads the holder that the spring moves
 * on each frame.
 */
package com.miui.home.launcher.graphics.drawable;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * One spring-driven float of a SpringLayerAnimator: it runs from its start value, with its start
 * velocity, to its end value, and reports updates and its end to the animator.
 */
class SpringFloatValue {
    private final FloatValueHolder mHolder = new FloatValueHolder();
    private final SpringAnimation mSpring;
    private float mVelocity;
    private float mStart;
    private float mEnd;

    SpringFloatValue(DynamicAnimation.OnAnimationEndListener endListener,
            DynamicAnimation.OnAnimationUpdateListener updateListener, float stiffness, float damping) {
        mSpring = new SpringAnimation(mHolder);
        // Stiffness and damping are fixed here; only the start, end and velocity change between
        // runs.
        mSpring.setSpring(new SpringForce().setStiffness(stiffness).setDampingRatio(damping));
        mSpring.addEndListener(endListener);
        mSpring.addUpdateListener(updateListener);
    }

    static void setValues(SpringFloatValue value, float velocity, float start, float end) {
        value.mVelocity = velocity;
        value.mStart = start;
        value.mEnd = end;
        // Setting the holder now lets getValue return the start value before the spring has run.
        value.mHolder.setValue(start);
    }

    void start() {
        // The stored values are applied on every call, so a later start runs again from mStart
        // rather than from where the spring stopped.
        mSpring.setStartValue(mStart);
        mSpring.setStartVelocity(mVelocity);
        mSpring.getSpring().setFinalPosition(mEnd);
        mSpring.start();
    }

    static void cancel(SpringFloatValue value) {
        value.mSpring.cancel();
    }

    static boolean isRunning(SpringFloatValue value) {
        return value.mSpring.isRunning();
    }

    static float getValue(SpringFloatValue value) {
        return value.mHolder.getValue();
    }
}
