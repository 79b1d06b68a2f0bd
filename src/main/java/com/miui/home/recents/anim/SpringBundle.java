package com.miui.home.recents.anim;

import androidx.dynamicanimation.animation.SpringForce;

/**
 * One channel of a MultiSpringDynamicAnimation: a value driven by its SpringForce (mass 1) toward
 * the force's final position.
 */
public class SpringBundle {
    /** Velocity not known yet (the channel has not run). */
    public static final float UNSET = (float) Integer.MAX_VALUE;
    private static final float VELOCITY_THRESHOLD_MULTIPLIER = 62.5f;

    private final String mName;
    private final SpringForce mForce;
    private float mStartValue;
    private float mStartVelocity;
    private float mMinimumVisibleChange = 1.0f;
    private float mValue;
    private float mVelocity = UNSET;
    private float mPropertyVelocity = UNSET;

    public SpringBundle(String name, SpringForce force) {
        this.mName = name;
        this.mForce = force;
    }

    public SpringBundle setStartValue(float startValue) {
        this.mStartValue = startValue;
        return this;
    }

    public SpringBundle setStartVelocity(float startVelocity) {
        this.mStartVelocity = startVelocity;
        return this;
    }

    public SpringBundle setMinimumVisibleChange(float minimumVisibleChange) {
        this.mMinimumVisibleChange = minimumVisibleChange;
        return this;
    }

    /** Puts the channel at its start value and velocity. */
    public void init() {
        this.mValue = this.mStartValue;
        this.mVelocity = this.mStartVelocity;
    }

    public String getName() {
        return this.mName;
    }

    public float getValue() {
        return this.mValue;
    }

    public float getVelocity() {
        return this.mVelocity;
    }

    /** The velocity at the state last asked of getNextValue. */
    public float getPropertyVelocity() {
        return this.mPropertyVelocity;
    }

    /** The value one frame of frameTimeNanos ahead, leaving the channel where it is. */
    public float getNextValue(long frameTimeNanos) {
        float[] state = step(this.mValue, this.mVelocity == UNSET ? 0.0f : this.mVelocity, frameTimeNanos);
        this.mPropertyVelocity = state[1];
        return state[0];
    }

    /** Advances the channel by deltaNanos; true once it rests at the final position. */
    boolean doFrame(long deltaNanos) {
        float[] state = step(this.mValue, this.mVelocity, deltaNanos);
        this.mValue = state[0];
        this.mVelocity = state[1];
        if (isAtEquilibrium()) {
            skipToEnd();
            return true;
        }
        return false;
    }

    void skipToEnd() {
        this.mValue = this.mForce.getFinalPosition();
        this.mVelocity = 0.0f;
    }

    private boolean isAtEquilibrium() {
        float valueThreshold = this.mMinimumVisibleChange * 0.75f;
        return Math.abs(this.mValue - this.mForce.getFinalPosition()) < valueThreshold && Math.abs(this.mVelocity) < valueThreshold * VELOCITY_THRESHOLD_MULTIPLIER;
    }

    /** The damped spring x'' = -k x - 2 zeta sqrt(k) x' solved in closed form over deltaNanos. */
    private float[] step(float value, float velocity, long deltaNanos) {
        double t = deltaNanos / 1.0E9d;
        double finalPosition = this.mForce.getFinalPosition();
        double omega = Math.sqrt(this.mForce.getStiffness());
        double zeta = this.mForce.getDampingRatio();
        double x0 = value - finalPosition;
        double v0 = velocity;
        double x;
        double v;
        if (zeta > 1.0d) {
            double root = omega * Math.sqrt(zeta * zeta - 1.0d);
            double r1 = -zeta * omega + root;
            double r2 = -zeta * omega - root;
            double c2 = (r1 * x0 - v0) / (r1 - r2);
            double c1 = x0 - c2;
            x = c1 * Math.exp(r1 * t) + c2 * Math.exp(r2 * t);
            v = c1 * r1 * Math.exp(r1 * t) + c2 * r2 * Math.exp(r2 * t);
        } else if (zeta == 1.0d) {
            double c2 = v0 + omega * x0;
            double e = Math.exp(-omega * t);
            x = (x0 + c2 * t) * e;
            v = (c2 - omega * (x0 + c2 * t)) * e;
        } else {
            double omegaD = omega * Math.sqrt(1.0d - zeta * zeta);
            double c2 = (v0 + zeta * omega * x0) / omegaD;
            double e = Math.exp(-zeta * omega * t);
            double cos = Math.cos(omegaD * t);
            double sin = Math.sin(omegaD * t);
            x = e * (x0 * cos + c2 * sin);
            v = e * (-zeta * omega * (x0 * cos + c2 * sin) + omegaD * (c2 * cos - x0 * sin));
        }
        return new float[]{(float) (x + finalPosition), (float) v};
    }
}
