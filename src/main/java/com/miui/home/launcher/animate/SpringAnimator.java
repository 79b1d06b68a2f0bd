package com.miui.home.launcher.animate;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Runs a value from start to end along a damped spring (damping ratio and response in seconds,
 * as the launcher's springs are tuned) and hands each value to its update listener.
 */
public class SpringAnimator {
    private final ValueAnimator mAnimator;
    private UpdateListener mUpdateListener;

    public interface UpdateListener {
        void onAnimationUpdate(float value);
    }

    public SpringAnimator(float damping, float response, float start, float end) {
        mAnimator = ValueAnimator.ofFloat(start, end);
        // The spring settles within about its response times four.
        mAnimator.setDuration((long) (response * 4000));
        float omega = (float) (2 * Math.PI / response);
        mAnimator.setInterpolator(t -> {
            float time = t * response * 4;
            if (damping >= 1.0f) {
                return (float) (1 - (1 + omega * time) * Math.exp(-omega * time));
            }
            float dampedOmega = (float) (omega * Math.sqrt(1 - damping * damping));
            return (float) (1 - Math.exp(-damping * omega * time) * (Math.cos(dampedOmega * time)
                    + damping * omega / dampedOmega * Math.sin(dampedOmega * time)));
        });
        mAnimator.addUpdateListener(animation -> {
            if (mUpdateListener != null) {
                mUpdateListener.onAnimationUpdate((Float) animation.getAnimatedValue());
            }
        });
    }

    public void setUpdateListener(UpdateListener updateListener) {
        mUpdateListener = updateListener;
    }

    public void addListener(Animator.AnimatorListener listener) {
        mAnimator.addListener(listener);
    }

    public void start() {
        mAnimator.start();
    }

    public void cancel() {
        mAnimator.cancel();
    }

    public void end() {
        mAnimator.end();
    }

    public boolean isRunning() {
        return mAnimator.isRunning();
    }
}
