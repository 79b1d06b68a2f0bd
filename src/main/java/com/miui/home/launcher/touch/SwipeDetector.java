/*
 * Turns one gesture's MotionEvents into drag callbacks along one axis. onTouchEvent must see the
 * gesture from ACTION_DOWN, which records the start point. Each move measures the displacement
 * from that point, and once shouldStartDrag accepts it, the listener gets onDragStart and then
 * onDrag on that move and every later one. ACTION_UP or ACTION_CANCEL ends the drag and drops the
 * VelocityTracker, which the next event obtains anew.
 */
package com.miui.home.launcher.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Follows a touch along one axis and tells its listener once the touch has moved past the touch
 * slop in a direction it takes (positive: up for the vertical axis), then each move and the end
 * with the velocity, in pixels per millisecond.
 */
public class SwipeDetector {
    /**
     * These are bit flags for setDetectableScrollConditions; DIRECTION_BOTH is the two ORed
     * together, 1 | 2 = 3.
     */
    public static final int DIRECTION_POSITIVE = 1;
    public static final int DIRECTION_NEGATIVE = 2;
    public static final int DIRECTION_BOTH = 3;

    /** The axis followed: how far a touch has moved along it (down and right count positive). */
    public interface Direction {
        float getDisplacement(MotionEvent ev, float downX, float downY);
    }

    public static final Direction VERTICAL = (ev, downX, downY) -> ev.getY() - downY;

    public interface Listener {
        void onDragStart(boolean start);

        boolean onDrag(float displacement, float velocity);

        void onDragEnd(float velocity, boolean fling);
    }

    /**
     * This is in pixels per millisecond, as velocity() computes it; an end faster than 1 px/ms in
     * either sign counts as a fling.
     */
    private static final float FLING_VELOCITY = 1f;
    private final Direction mDirection;
    private final Listener mListener;
    private final float mTouchSlop;
    /**
     * This is a mask of the DIRECTION_ flags; it stays 0 until set, so no drag can start before
     * then.
     */
    private int mScrollConditions;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;

    public SwipeDetector(Context context, Listener listener, Direction direction) {
        mListener = listener;
        mDirection = direction;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDetectableScrollConditions(int scrollDirectionFlags) {
        mScrollConditions = scrollDirectionFlags;
    }

    public boolean isDraggingState() {
        return mDragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // A new touch clears any drag flag an earlier gesture left set.
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float displacement = mDirection.getDisplacement(ev, mDownX, mDownY);
                if (!mDragging && shouldStartDrag(displacement)) {
                    mDragging = true;
                    mListener.onDragStart(true);
                }
                if (mDragging) {
                    // The displacement is measured from the down point, not from where the drag
                    // began, so the first report is already at least the slop; the listener's
                    // return value is ignored.
                    mListener.onDrag(displacement, velocity());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // The velocity is read before the tracker is recycled below.
                    float velocity = velocity();
                    mDragging = false;
                    mListener.onDragEnd(velocity, Math.abs(velocity) > FLING_VELOCITY);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    private boolean shouldStartDrag(float displacement) {
        if (Math.abs(displacement) < mTouchSlop) {
            return false;
        }
        // A negative displacement is a finger moving up, which the flags call positive: with
        // DIRECTION_POSITIVE alone and a slop of 16, a move of -20 px starts a drag but +20 px
        // does not.
        return displacement < 0 ? (mScrollConditions & DIRECTION_POSITIVE) != 0 : (mScrollConditions & DIRECTION_NEGATIVE) != 0;
    }

    private float velocity() {
        mVelocityTracker.computeCurrentVelocity(1);
        // This is an identity test, so only the VERTICAL constant reads the Y velocity; any other
        // Direction gets the X velocity.
        return mDirection == VERTICAL ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity();
    }
}
