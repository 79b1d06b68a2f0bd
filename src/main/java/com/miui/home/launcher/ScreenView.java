/*
 * Pages full-size children horizontally and moves between them by changing the view's scroll X.
 * Each child is laid out one view-width further right, so screen i rests at scroll X of i times
 * the width. A drag past the touch slop scrolls with the finger; on release the distance picks the
 * next index, and snapToScreen runs a spring on scroll X. mTouchState is shared by the
 * interception, the touch handling and the spring's end callback.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * A row of full-size screens side by side, one shown at a time. A horizontal swipe or
 * snapToScreen moves to another; the scroll settles on a spring.
 */
public class ScreenView extends ViewGroup {
    public static final int TOUCH_STATE_REST = 0;
    public static final int TOUCH_STATE_SCROLLING = 1;
    /** The platform's default touch slop (px, unscaled). */
    public static final int VIEW_CONFIGURATION_TOUCH_SLOP = ViewConfiguration.getTouchSlop();

    /**
     * Index the scroll is at or heading to; snapToScreen sets it before the spring starts, so
     * during the move it names the destination.
     */
    private int mCurrentScreen;
    private int mTouchState = TOUCH_STATE_REST;
    private float mLastMotionX;
    /**
     * X at the down event; both the slop test and the release distance are measured from it.
     */
    private float mDownMotionX;
    private final int mTouchSlop;
    private SpringAnimation mScrollAnim;

    public ScreenView(Context context) {
        this(context, null);
    }

    public ScreenView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ScreenView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initScreenView();
    }

    private void initScreenView() {
        // One spring on SCROLL_X, reused for every snap; no-bouncy damping settles on the target
        // without overshoot.
        mScrollAnim = new SpringAnimation(this, DynamicAnimation.SCROLL_X, 0f);
        mScrollAnim.getSpring().setStiffness(SpringForce.STIFFNESS_LOW)
                .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
        mScrollAnim.addEndListener(new ScreenViewAnimationEndListener(this));
    }

    /**
     * Acts on finished runs only: for a run cancelled by setCurrentScreen or a touch down,
     * canceled is true, and the touch state and onScrollAnimEnd are left alone.
     */
    public void _lambda$initScreenView$0$ScreenView(DynamicAnimation animation, boolean canceled,
            float value, float velocity) {
        if (!canceled) {
            mTouchState = TOUCH_STATE_REST;
            onScrollAnimEnd();
        }
    }

    /** The scroll to a screen has settled. */
    protected void onScrollAnimEnd() {
    }

    public int getScreenCount() {
        return getChildCount();
    }

    public View getScreen(int index) {
        return getChildAt(index);
    }

    public int getCurrentScreenIndex() {
        return mCurrentScreen;
    }

    public boolean isScrolling() {
        return mTouchState != TOUCH_STATE_REST || mScrollAnim.isRunning();
    }

    public int getTouchState() {
        return mTouchState;
    }

    public void setCurrentScreen(int index) {
        // Stops a running snap first, or the spring would keep pulling the scroll away from the
        // jump.
        mScrollAnim.cancel();
        mCurrentScreen = clampIndex(index);
        // Width is 0 before the first layout; onLayout scrolls to mCurrentScreen again once the
        // size changes.
        scrollTo(mCurrentScreen * getWidth(), 0);
        onCurrentScreenChanged();
    }

    public void snapToScreen(int index) {
        mCurrentScreen = clampIndex(index);
        onCurrentScreenChanged();
        // Without a width there is nothing to animate; the index is kept, and onLayout positions
        // it later.
        if (getWidth() == 0) {
            scrollTo(0, 0);
            return;
        }
        // E.g. width 1080 and index 2 animate to 2160; a spring already running is retargeted, not
        // restarted.
        mScrollAnim.animateToFinalPosition(mCurrentScreen * getWidth());
    }

    protected void onCurrentScreenChanged() {
    }

    private int clampIndex(int index) {
        // With 3 screens, 5 gives 2; with no children, min gives -1 and max lifts it to 0.
        return Math.max(0, Math.min(index, getScreenCount() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages step by the full width, matching the scroll targets; e.g. width 1080 with left
            // padding 20 puts child 1 at 1100.
            int left = i * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // Realigns after a size change, e.g. a rotation, but not during a snap, which would
        // otherwise jump.
        if (changed && !mScrollAnim.isRunning()) {
            scrollTo(mCurrentScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownMotionX = mLastMotionX = ev.getX();
            mTouchState = TOUCH_STATE_REST;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - mDownMotionX) > mTouchSlop) {
            mTouchState = TOUCH_STATE_SCROLLING;
        }
        // True hands the rest of the gesture to onTouchEvent and cancels it for the child.
        return mTouchState == TOUCH_STATE_SCROLLING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownMotionX = mLastMotionX = ev.getX();
                // A finger on a moving page stops it where it is.
                mScrollAnim.cancel();
                // The view's own handling waits for a long press (a hold on empty space).
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Scrolling once the finger has gone sideways past the slop (as the intercept judges it).
                if (Math.abs(ev.getX() - mDownMotionX) > mTouchSlop) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                    cancelLongPress();
                }
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    // A finger moving left, e.g. from 500 to 470, scrolls by +30 and shows more of
                    // the next screen.
                    scrollBy((int) (mLastMotionX - ev.getX()), 0);
                }
                mLastMotionX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(ev);
                // Positive when the finger went left. Only distance counts: with width 1080 the
                // swipe must pass 360 px to move one screen, and a cancel is treated like an up.
                float delta = mDownMotionX - ev.getX();
                int target = mCurrentScreen;
                if (Math.abs(delta) > getWidth() / 3f) {
                    target += delta > 0 ? 1 : -1;
                }
                snapToScreen(target);
                mTouchState = TOUCH_STATE_REST;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
