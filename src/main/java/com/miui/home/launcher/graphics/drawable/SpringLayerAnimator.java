/*
 * Exposes two spring-driven float values, one per axis, through the Animator API. start either
 * begins both springs at once or posts them after the start delay. Animator listeners hear start
 * and cancel directly, and they hear end only once both springs have stopped. Update listeners run
 * on every update reported through onAnimationUpdate, and they read positions with getValueX and
 * getValueY. Duration and interpolator have no meaning here and throw.
 */
package com.miui.home.launcher.graphics.drawable;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.os.Handler;
import android.os.Looper;

import androidx.dynamicanimation.animation.DynamicAnimation;

import java.util.ArrayList;
import java.util.Iterator;

public class SpringLayerAnimator extends Animator implements DynamicAnimation.OnAnimationEndListener, DynamicAnimation.OnAnimationUpdateListener {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private long mDelay;
    /**
     * new Handler() binds to the constructing thread's Looper, so the constructor must run on a
     * thread that has one, and delayed starts run on that thread.
     */
    private Handler mHandler;
    private final SpringFloatValue mSpringX;
    private final SpringFloatValue mSpringY;
    private ArrayList<AnimatorUpdateListener> mUpdateListeners = null;

    public SpringLayerAnimator(float stiffness, float damping) {
        this.mSpringX = new SpringFloatValue(this, this, stiffness, damping);
        this.mSpringY = new SpringFloatValue(this, this, stiffness, damping);
        this.mHandler = new Handler();
    }

    public void setValues(float velX, float velY, float startX, float startY, float endX, float endY) {
        // Arguments are given per axis in the order velocity, start, end.
        SpringFloatValue.setValues(this.mSpringX, velX, startX, endX);
        SpringFloatValue.setValues(this.mSpringY, velY, startY, endY);
    }

    /**
     * Both springs start before the onAnimationStart listeners are told.
     */
    private void startAnim() {
        this.mSpringX.start();
        this.mSpringY.start();
        if (getListeners() != null) {
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((Animator.AnimatorListener) it.next()).onAnimationStart(this);
            }
        }
    }

    public void addUpdateListener(AnimatorUpdateListener listener) {
        if (this.mUpdateListeners == null) {
            this.mUpdateListeners = new ArrayList<>();
        }
        this.mUpdateListeners.add(listener);
    }

    public void start() {
        // A delay of zero or less starts synchronously on the caller's thread.
        if (getStartDelay() <= 0) {
            startAnim();
        } else {
            this.mHandler.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    SpringLayerAnimator.startAnimAfterDelay(SpringLayerAnimator.this);
                }
            }, getStartDelay());
        }
    }

    public static void startAnimAfterDelay(SpringLayerAnimator animator) {
        animator.startAnim();
    }

    @Override // android.animation.Animator
    public void cancel() {
        // Passing a null token drops every pending callback on this handler, including a delayed
        // start that has not run yet. Listeners get onAnimationCancel even if the animation never
        // started.
        this.mHandler.removeCallbacksAndMessages(null);
        SpringFloatValue.cancel(this.mSpringX);
        SpringFloatValue.cancel(this.mSpringY);
        if (getListeners() != null) {
            Iterator it = getListeners().iterator();
            while (it.hasNext()) {
                ((Animator.AnimatorListener) it.next()).onAnimationCancel(this);
            }
        }
    }

    @Override // android.animation.Animator
    public Animator setDuration(long duration) {
        // Any caller that sets a duration gets this exception, including an AnimatorSet that has
        // been given a duration.
        throw new RuntimeException("not support");
    }

    @Override // android.animation.Animator
    public void setInterpolator(TimeInterpolator value) {
        throw new RuntimeException("not support");
    }

    @Override // android.animation.Animator
    public long getDuration() {
        throw new RuntimeException("not support");
    }

    @Override // android.animation.Animator
    public void setStartDelay(long startDelay) {
        this.mDelay = startDelay;
    }

    @Override // android.animation.Animator
    public long getStartDelay() {
        return this.mDelay;
    }

    @Override // android.animation.Animator
    public boolean isRunning() {
        // True while either axis is still moving.
        return SpringFloatValue.isRunning(this.mSpringX) || SpringFloatValue.isRunning(this.mSpringY);
    }

    @Override // androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // Whichever spring stops first finds the other still running and stays silent, so end
        // listeners fire once, after the second spring stops.
        if (!isRunning()) {
            if (getListeners() != null) {
                Iterator it = getListeners().iterator();
                while (it.hasNext()) {
                    ((Animator.AnimatorListener) it.next()).onAnimationEnd(this);
                }
            }
        }
    }

    @Override // androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationUpdateListener
    public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        // Listeners are called for each update from either spring, so they may run twice per frame
        // while both axes move.
        ArrayList<AnimatorUpdateListener> arrayList = this.mUpdateListeners;
        if (arrayList != null) {
            Iterator<AnimatorUpdateListener> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().onAnimationUpdate(this);
            }
        }
    }

    public float getValueX() {
        return SpringFloatValue.getValue(this.mSpringX);
    }

    public float getValueY() {
        return SpringFloatValue.getValue(this.mSpringY);
    }
}
