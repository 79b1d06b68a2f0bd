package com.miui.home.launcher.anim;

import android.view.animation.Interpolator;

/**
 * An underdamped spring from 0 to 1: damping is the damping ratio, response the period in
 * seconds of the undamped spring. The animation's time is stretched to the time the spring takes
 * to settle, so the value ends at 1.
 */
public class PhysicBasedInterpolator implements Interpolator {
    private static final double SETTLE = 0.001;
    private final double mDamping;
    private final double mOmega;
    private final double mDampedOmega;
    private final double mSettleTime;

    public PhysicBasedInterpolator(float damping, float response) {
        this.mDamping = Math.min(damping, 0.999);
        this.mOmega = 2.0 * Math.PI / response;
        this.mDampedOmega = this.mOmega * Math.sqrt(1.0 - this.mDamping * this.mDamping);
        this.mSettleTime = -Math.log(SETTLE) / (this.mDamping * this.mOmega);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        double t = input * this.mSettleTime;
        double decay = Math.exp(-this.mDamping * this.mOmega * t);
        return (float) (1.0 - decay * (Math.cos(this.mDampedOmega * t) + (this.mDamping * this.mOmega / this.mDampedOmega) * Math.sin(this.mDampedOmega * t)));
    }
}
