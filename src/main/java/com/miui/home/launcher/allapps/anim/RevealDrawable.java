/*
 * Draws a filled circle whose radius grows from a start to an end radius while its colour fades
 * from opaque to clear, driven by a 0-to-1 ValueAnimator. Setting the listener starts the
 * animation. Each frame stores the progress and reports it, so the caller can redraw and call
 * draw. A cancel reports onRevealCancel and suppresses the onRevealEnd that follows.
 */
package com.miui.home.launcher.allapps.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A circle of colour that grows from a point (the picked colour's button) over the drawer; its
 * listener hears the progress.
 */
public class RevealDrawable {
    public interface RevealProgressListener {
        void onProgress(float percent);

        void onRevealBegin();

        void onRevealCancel();

        void onRevealEnd();
    }

    private final float mX;
    private final float mY;
    private final float mStartRadius;
    private final float mEndRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private RevealProgressListener mListener;
    private float mProgress;
    /**
     * Set on cancel because the animator also calls onAnimationEnd after a cancel; it limits
     * onRevealEnd to runs that finished.
     */
    private boolean mCancelled;

    public RevealDrawable(float x, float y, float startRadius, float endRadius, int color) {
        mX = x;
        mY = y;
        mStartRadius = startRadius;
        mEndRadius = endRadius;
        mPaint.setColor(color);
        mAnimator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            if (mListener != null) {
                mListener.onProgress(mProgress);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
                if (mListener != null) {
                    mListener.onRevealCancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && mListener != null) {
                    mListener.onRevealEnd();
                }
            }
        });
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        mAnimator.setInterpolator(interpolator);
    }

    public void setDuring(long duration) {
        mAnimator.setDuration(duration);
    }

    /** Starts the reveal. */
    public void setRevealListener(RevealProgressListener listener) {
        mListener = listener;
        // The listener must be non-null; onRevealBegin fires before the animator starts, and the
        // first progress arrives later through the update listener.
        listener.onRevealBegin();
        mAnimator.start();
    }

    public boolean isAnimating() {
        return mAnimator.isRunning();
    }

    public void cancel() {
        mAnimator.cancel();
    }

    public void draw(Canvas canvas) {
        // Example: start 0, end 200 and progress 0.5 give radius 100 and alpha (int) 127.5 = 127;
        // at progress 1 the circle is fully transparent.
        float radius = mStartRadius + (mEndRadius - mStartRadius) * mProgress;
        mPaint.setAlpha((int) (255 * (1 - mProgress)));
        canvas.drawCircle(mX, mY, radius, mPaint);
    }
}
