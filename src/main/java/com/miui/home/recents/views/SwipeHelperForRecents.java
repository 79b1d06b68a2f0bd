/*
 * Turns touch streams on recents child views into drags, dismissals and snap-backs along one axis
 * that the swipe direction selects. onInterceptTouchEvent records the touched child, the start
 * position and per-gesture range detectors on down, and starts a drag once a move passes the slop.
 * onTouchEvent then moves the child, feeds the detectors, and on up or cancel either animates the
 * child out through dismissChild or springs it back through snapChild. The current view, start
 * position, base translation and dragging flag are shared by both entry points and reset at up or
 * cancel. Horizontal swipes dismiss by translation, vertical ones by scale.
 */
package com.miui.home.recents.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.util.Property;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.dynamicanimation.animation.SpringAnimation;

import com.android.systemui.shared.recents.model.Task;
import com.miui.home.R;
import com.miui.home.launcher.AnalyticalDataCollectorForRecents;
import com.miui.home.launcher.RecentsAndFSGestureUtils;
import com.miui.home.launcher.anim.Interpolators;
import com.miui.home.launcher.anim.PhysicBasedInterpolator;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.recents.TaskStackViewLayoutStyleHorizontal;
import com.miui.home.recents.util.InOutRangeDetector;
import com.miui.home.recents.util.SpringAnimationUtils;

import java.util.Arrays;
import java.util.function.Consumer;

/**
 * Subclasses may override the protected hooks to observe moves or take over the up handling; the
 * base versions do nothing.
 */
public class SwipeHelperForRecents {
    private static final float SWIPE_PROGRESS_MIN_VAL = 0;
    private static final float SWIPE_PROGRESS_MAX_VAL = 1.0f;
    /**
     * Given in dp per second and multiplied by density in getMaxVelocity, so at density 3 the
     * tracker's velocity is capped at 12000 px/s.
     */
    private static final int MAX_DISMISS_VELOCITY = 4000;
    private int DEFAULT_ESCAPE_ANIMATION_DURATION = 300;
    private int MAX_ESCAPE_ANIMATION_DURATION = 300;
    /**
     * Scaled by density in getEscapeVelocity, so at density 2.75 a fling must exceed 275 px/s to
     * count as fast enough.
     */
    private float SWIPE_ESCAPE_VELOCITY = 100f; // dp/sec
    /**
     * Clamp bounds that getSwipeProgressForOffset applies to translation divided by size.
     */
    private float mMinSwipeProgress = SWIPE_PROGRESS_MIN_VAL;
    private float mMaxSwipeProgress = SWIPE_PROGRESS_MAX_VAL;

    /**
     * The child's translation when the drag began; each move sets the child to this base plus the
     * adjusted delta.
     */
    private float mTranslation = 0;
    private VelocityTracker mVelocityTracker;
    private float mDensityScale;
    private float mPagingTouchSlop;
    Callback mCallback;
    View mCurrView;
    boolean mDisableHwLayers;
    private boolean mSnappingChild;
    /**
     * Reset to the current touch at drag start, so the distance covered inside the slop does not
     * show up as a jump.
     */
    private float mInitialTouchPos;
    private float mPerpendicularInitialTouchPos;
    /**
     * Becomes true once the drag delta reaches the falsing threshold; while it is false and
     * anti-falsing is needed, no dismissal is allowed.
     */
    private boolean mTouchAboveFalsingThreshold;
    private int mSwipeDirection;
    /**
     * Created on down only for a vertical swipe over a TaskView, and cleared at up or cancel.
     */
    private VerticalSwipe mVerticalSwipe;
    /**
     * The three detectors are rebuilt on each down according to direction and cleared at up or
     * cancel; forAllDetectors skips nulls.
     */
    private InOutRangeDetector mTaskViewLockDetector;
    private InOutRangeDetector mTaskViewHeaderVisibleDetector;
    private InOutRangeDetector mTaskDismissDetector;
    private int mFalsingThreshold;
    private boolean mDragging;
    /**
     * Spring of the running snap-back, if any; the next down skips it to its end.
     */
    private SpringAnimation mCurrentAnim;

    public interface Callback {
        boolean canChildBeDismissed(View v);

        boolean updateSwipeProgress(View v, float progress);

        void onChildDismissedStart();

        void onChildDismissedEnd(View view);

        void onChildSnappedBack(View animView, float targetLeft);

        View getChildAtPosition(MotionEvent ev);

        float getFalsingThresholdFactor();

        boolean isAntiFalsingNeeded();

        void onDragEnd(View v);

        void onDragCancelled(View v);

        void onBeginDrag(View v);

        /**
         * Consulted only after the slop and dominant-axis checks pass; returning false keeps the
         * gesture from becoming a drag.
         */
        boolean checkToBeginDrag(View v);

        /**
         * A true result on down causes a second hit-test when the first one found no child.
         */
        boolean cancelDismissTaskViewAnimIfNeed();
    }

    /**
     * Called after every drag move with the new absolute position and the adjusted delta that
     * produced it.
     */
    protected void onMoveUpdate(View view, float newPos, float delta) {

    }

    public void onDownUpdate(View v) {

    }

    /**
     * Returning true takes over the up or cancel handling: the default dismiss or snap-back is
     * skipped and the current view is left set.
     */
    protected boolean handleUpEvent(MotionEvent ev, View animView, float velocity, float translation) {
        return false;
    }

    /**
     * @param swipeDirection : 0 for horizontal swipes, 1 for vertical swipes
     */
    public void setSwipeDirection(int swipeDirection) {
        mSwipeDirection = swipeDirection;
    }

    /**
     * One VelocityTracker is obtained here and reused for every gesture, cleared on each down; the
     * falsing threshold is read as a pixel size.
     */
    public SwipeHelperForRecents(Callback callback, Context context) {
        mCallback = callback;
        mVelocityTracker = VelocityTracker.obtain();
        mDensityScale = context.getResources().getDisplayMetrics().density;
        mPagingTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        mFalsingThreshold = context.getResources().getDimensionPixelSize(
                R.dimen.swipe_helper_falsing_threshold);
    }

    public void setDisableHardwareLayers(boolean disableHwLayers) {
        mDisableHwLayers = disableHwLayers;
    }

    /*
     * When the child cannot be dismissed, the movement is damped along a sine
     * curve and limited to a quarter of the child's size. Otherwise the
     * vertical swipe, if any, supplies the translation.
     */
    private float adjustTransDelta(float transDelta) {
        float perpendicularTransDelta = 0;
        boolean inDismissRegion = mCallback.canChildBeDismissed(mCurrView);
        if (!inDismissRegion) {
            float size = getSize(mCurrView);
            // With a size of 1000 px the damped delta is 250 * sin(delta / 1000 * pi/2): a 500 px
            // delta moves about 177 px, and any delta of 1000 px or more gives exactly ±250.
            float totalLength = 0.25f * size; // max translation limit
            if (Math.abs(transDelta) >= size) {
                perpendicularTransDelta = transDelta > 0 ? totalLength : -totalLength;
            } else {
                perpendicularTransDelta = totalLength *
                        (float) Math.sin(transDelta / size * (Math.PI / 2));
            }
            transDelta = perpendicularTransDelta;
        } else {
            // A dismissable horizontal swipe keeps the raw delta; a vertical one takes the offset
            // VerticalSwipe computed from this move.
            if (mVerticalSwipe != null) {
                transDelta = mVerticalSwipe.getCurTransY();
            }
        }
        return transDelta;
    }

    /**
     * A downward vertical move is the lock or unlock gesture and can never dismiss.
     */
    private boolean isLockOrUnlockTaskViewSwipe(float delta) {
        return mSwipeDirection == 1 && delta > 0;
    }

    /**
     * Vertical dismissal depends on how far VerticalSwipe has shrunk the view, not on its
     * translation.
     */
    private boolean isScaleSmallEnoughForDismiss() {
        return mCurrView.getScaleX() < 0.8f;
    }

    private boolean isSwipedFarEnoughForDismiss() {
        return Math.abs(getTranslation(mCurrView)) > getSwipeFarEnoughDistance();
    }

    /**
     * 40% of the measured size on the swipe axis: a 1000 px wide card must move past 400 px; the
     * same bound drives the dismiss detector.
     */
    private float getSwipeFarEnoughDistance() {
        return getViewSize(mCurrView) * 0.4f;
    }

    /**
     * Every condition must hold: no falsing, not a downward vertical move, fast enough or far or
     * small enough, the event is ACTION_UP, and the callback allows dismissal. A cancel therefore
     * always snaps back.
     */
    private boolean isDismissGesture(MotionEvent ev) {
        float delta = getPos(ev) - mInitialTouchPos;
        boolean falsingDetected = mCallback.isAntiFalsingNeeded()
                && !mTouchAboveFalsingThreshold;
        return !falsingDetected && !isLockOrUnlockTaskViewSwipe(delta) && (swipedFastEnough()
                || (mSwipeDirection == 0 ? isSwipedFarEnoughForDismiss() : isScaleSmallEnoughForDismiss()))
                && ev.getActionMasked() == MotionEvent.ACTION_UP
                && mCallback.canChildBeDismissed(mCurrView);
    }

    /**
     * Velocity and translation must share a sign; with translation exactly 0 the check holds only
     * for negative velocity.
     */
    protected boolean swipedFastEnough() {
        float velocity = getVelocity(mVelocityTracker);
        float translation = getTranslation(mCurrView);
        return Math.abs(velocity) > getEscapeVelocity()
                && (velocity > 0) == (translation > 0);
    }

    /**
     * Horizontal swipes slide the view out; vertical ones hand the absolute target to the scale
     * dismissal animation.
     */
    protected ObjectAnimator getViewTranslationAnimator(View view, float newPos) {
        if (mSwipeDirection == 0) {
            return createTranslationAnimation(view, newPos);
        } else {
            return TaskStackViewLayoutStyleHorizontal.createScaleDismissAnimation(view, Math.abs(newPos));
        }
    }

    protected float getEscapeVelocity() {
        return getUnscaledEscapeVelocity() * mDensityScale;
    }

    protected float getUnscaledEscapeVelocity() {
        return SWIPE_ESCAPE_VELOCITY;
    }

    private float getMaxVelocity() {
        return MAX_DISMISS_VELOCITY * mDensityScale;
    }

    /**
     * 300 ms with an ease in-out curve, animating the translation on the swipe axis.
     */
    protected ObjectAnimator createTranslationAnimation(View v, float newPos) {
        Property prop = mSwipeDirection == 0 ?
                View.TRANSLATION_X : View.TRANSLATION_Y;
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, prop, newPos);
        anim.setInterpolator(Interpolators.EASE_IN_OUT);
        anim.setDuration(DEFAULT_ESCAPE_ANIMATION_DURATION);
        return anim;
    }

    /**
     * A translation of -300 on a 1000 px view gives 0.3, kept within the min and max progress.
     */
    private float getSwipeProgressForOffset(View view, float translation) {
        float viewSize = getSize(view);
        float result = Math.abs(translation / viewSize);
        return Math.min(Math.max(mMinSwipeProgress, result), mMaxSwipeProgress);
    }

    private void dismissChild(final View view, float velocity) {
        dismissChild(view, velocity, null, 0, false);
    }

    private void dismissChild(final View view, float velocity,
                              final Runnable endAction, long childDelay,
                              boolean useAccelerateInterpolator) {
        // Direction is chosen from velocity, translation, layout direction and swipe axis; the
        // animation then reports progress each frame and restores the layer type at the end.
        boolean RtlLyt = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float newPos;

        // A still vertical swipe or a still RTL child is dismissed towards the negative side
        boolean upForVertical = velocity == 0
                && (getTranslation(view) == 0 || useAccelerateInterpolator)
                && mSwipeDirection == 1;
        boolean leftForRtl = velocity == 0
                && (getTranslation(view) == 0 || useAccelerateInterpolator)
                && RtlLyt;
        // Slow swipes follow the current translation, fast ones the velocity
        boolean left = Math.abs(velocity) < 500 ? getTranslation(view) < 0 : velocity < 0;

        // Example: velocity 300 px/s with translation -50 counts as slow, follows the translation
        // and goes negative; velocity -800 goes negative whatever the translation. For vertical
        // swipes the target is 0 either way.
        if (!left && !leftForRtl && !upForVertical) {
            newPos = getNewPosForDismissChild(view);
        } else {
            newPos = -getNewPosForDismissChild(view);
        }
        // The hardware layer is kept only for the length of the animation and removed in
        // onAnimationEnd.
        if (!mDisableHwLayers) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        ObjectAnimator anim = getViewTranslationAnimator(view, newPos);
        if (childDelay > 0) {
            anim.setStartDelay(childDelay);
        }

        anim.addUpdateListener(new SwipeHelperForRecentsDismissListener(this, view));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel with no gesture tracking a view reports progress 1; Animator still
                // calls onAnimationEnd after a cancel, so onChildDismissedEnd runs as well.
                if (mCurrView == null) {
                    Log.d("SwipeHelperForRecents", "cancel dismiss anim, set to anim end state");
                    updateSwipeProgressFromOffset(view, 1f);
                }
            }

            @Override
            public void onAnimationStart(Animator arg0) {
                mCallback.onChildDismissedStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mCallback.onChildDismissedEnd(view);
                if (endAction != null) {
                    endAction.run();
                }
                if (!mDisableHwLayers) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            }
        });
        // Hook for subclasses before the animation starts; nothing happens here by default.
        prepareDismissAnimation(view, anim);
        anim.start();
    }

    /**
     * Reports the animation's fraction, 0 to 1, as swipe progress and invalidates the view's
     * region.
     */
    void _lambda$dismissChild$0$SwipeHelperForRecents(View view, android.animation.ValueAnimator animation) {
        updateSwipeProgressFromOffset(view, animation.getAnimatedFraction());
    }

    /**
     * Horizontal dismissal slides a full width away; vertical returns 0, which
     * getViewTranslationAnimator passes to the scale animation as its target.
     */
    private float getNewPosForDismissChild(View view) {
        return mSwipeDirection == 0 ? getSize(view) : 0;
    }

    protected float getSize(View v) {
        return mSwipeDirection == 0 ?
                v.getMeasuredWidth() : v.getMeasuredHeight();
    }

    protected void prepareDismissAnimation(View v, Object animation) { }

    protected void prepareSnapBackAnimation(View v, Object animation) {
    }

    /**
     * Starts from the view's layout bounds, which are in its parent's coordinates.
     */
    public static void invalidateGlobalRegion(View view) {
        invalidateGlobalRegion(view,
                new RectF(view.getLeft(),
                        view.getTop(),
                        view.getRight(),
                        view.getBottom()));
    }

    /**
     * Invalidates the given bounds in every ancestor, mapping them through each ancestor's matrix.
     */
    public static void invalidateGlobalRegion(View view, RectF childBounds) {
        // Stops at the first parent that is not a View, such as the view root.
        while (view.getParent() != null && view.getParent() instanceof View) {
            view = (View) view.getParent();
            view.getMatrix().mapRect(childBounds);
            view.invalidate((int) Math.floor(childBounds.left),
                    (int) Math.floor(childBounds.top),
                    (int) Math.ceil(childBounds.right),
                    (int) Math.ceil(childBounds.bottom));
        }
    }

    private void setTranslation(View view, float translation) {
        // The running spring on the same axis is cancelled first, so it cannot overwrite the value
        // the finger sets.
        if (view == null) {
            return;
        }
        if (view instanceof TaskView) {

        }
        if (mSwipeDirection == 0) {
            ((TaskView) view).getSpringAnimationImpl().getTranslationXSpringAnim().cancel();
            view.setTranslationX(translation);
        } else {
            ((TaskView) view).getSpringAnimationImpl().getTranslationYSpringAnim().cancel();
            view.setTranslationY(translation);
        }
    }

    protected float getTranslation(View v) {
        return mSwipeDirection == 0 ?
                v.getTranslationX() : v.getTranslationY();
    }

    /**
     * Read only after computeCurrentVelocity, so the value is in px/s capped by getMaxVelocity.
     */
    private float getVelocity(VelocityTracker vt) {
        return mSwipeDirection == 0 ?
                vt.getXVelocity() : vt.getYVelocity();
    }

    private float getViewSize(View view) {
        return mSwipeDirection == 0 ?
                view.getMeasuredWidth() : view.getMeasuredHeight();
    }

    /**
     * Only TaskViews spring back; the end callback clears the snapping state, reports final
     * progress and notifies the callback. If no spring is returned, nothing is marked as snapping.
     */
    private void snapChild(final View view, final float finalTranslationValue) {
        if (!(view instanceof TaskView)) {
            return;
        }
        SpringAnimationUtils instance = SpringAnimationUtils.getInstance();
        TaskView taskView = (TaskView) view;
        boolean horizontal = mSwipeDirection == 0;
        SpringAnimation animation = instance.startTaskViewSnapAnim(taskView, horizontal, () -> {
            mSnappingChild = false;
            updateSwipeProgressFromOffset(view);
            mCallback.onChildSnappedBack(view, finalTranslationValue);
            mCurrentAnim = null;
        });
        if (animation == null) {
            return;
        }
        prepareSnapBackAnimation(view, animation);
        mSnappingChild = true;
        mCurrentAnim = animation;
    }

    /**
     * Horizontal progress comes from translation; vertical progress is the view's current scaleX.
     */
    private void updateSwipeProgressFromOffset(View animView) {
        float currentProgress = 0f;
        if (mSwipeDirection == 0) {
            float currentTranslation = getTranslation(animView);
            currentProgress = getSwipeProgressForOffset(animView, currentTranslation);
        } else {
            currentProgress = animView.getScaleX();
        }
        updateSwipeProgressFromOffset(animView, currentProgress);
    }

    final void updateSwipeProgressFromOffset(View animView,
                                             float currentProgress) {
        mCallback.updateSwipeProgress(animView, currentProgress);
        invalidateGlobalRegion(animView);
    }

    /**
     * Returns whether a drag is active; an up or cancel that ends a drag still returns true so the
     * parent keeps this gesture.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTouchAboveFalsingThreshold = false;
                mDragging = false;
                // Finishing a pending snap at once lets the new gesture start from the view's rest
                // state.
                if (mSnappingChild && mCurrentAnim != null) {
                    mCurrentAnim.skipToEnd();
                }
                mVelocityTracker.clear();
                mCurrView = mCallback.getChildAtPosition(ev);
                // After the callback cancels a dismiss animation, the hit-test runs a second time
                // if the first found no child.
                if (mCallback.cancelDismissTaskViewAnimIfNeed() && mCurrView == null) {
                    mCurrView = mCallback.getChildAtPosition(ev);
                }
                if (mCurrView != null) {
                    onDownUpdate(mCurrView);
                    mVelocityTracker.addMovement(ev);
                    mInitialTouchPos = getPos(ev);
                    mPerpendicularInitialTouchPos = getPerpendicularPos(ev);
                    mTranslation = getTranslation(mCurrView);
                    if (mSwipeDirection == 1) {
                        if (Utilities.canLockTaskView()) {
                            // The lock detector's range ends at 8% of the height: on a 1000 px
                            // card, an adjusted downward delta past 80 px leaves it and toggles
                            // the task's lock.
                            mTaskViewLockDetector = new InOutRangeDetector(-Float.MAX_VALUE,
                                    getViewSize(mCurrView) * 0.08f) {
                                @Override
                                public void onOutRange() {
                                    if (mCurrView instanceof TaskView) {
                                        TaskView currTaskView = (TaskView) mCurrView;
                                        Task task = currTaskView.getTask();
                                        // The target state is the inverse of the current one; the
                                        // header icon, haptic and event follow only once the lock
                                        // call runs its callback.
                                        final boolean currTaskLockState = !task.isLocked;
                                        RecentsAndFSGestureUtils.lockOrUnlockApp(task, currTaskLockState,
                                                () -> {
                                                    currTaskView.getHeaderView().showOrHideLockImageView(currTaskLockState);
                                                    currTaskView.performHapticFeedback(1);
                                                    AnalyticalDataCollectorForRecents.sendSwipeLockTaskEvent(
                                                            task.key.getComponent().getPackageName(),
                                                            currTaskLockState
                                                    );
                                                });
                                    }
                                }
                            };
                        }
                        if (mCurrView instanceof TaskView) {
                            TaskView taskView = ((TaskView) mCurrView);
                            mVerticalSwipe = new VerticalSwipe(taskView.getWidth(), taskView.getHeight(),
                                    Utilities.canLockTaskView());
                        }
                        // The header fades out while the adjusted delta is in range and back in
                        // when it leaves; onInitValue applies the matching state for the first
                        // value.
                        mTaskViewHeaderVisibleDetector = new InOutRangeDetector(-Float.MAX_VALUE, 0) {
                            @Override
                            public void onInRange() {
                                if (mCurrView instanceof TaskView) {
                                    ((TaskView) mCurrView).getHeaderView().animate().alpha(0f)
                                            .setInterpolator(new PhysicBasedInterpolator(0.9f, 0.8f))
                                            .setDuration(250).start();
                                }
                            }

                            @Override
                            public void onOutRange() {
                                if (mCurrView instanceof TaskView) {
                                    ((TaskView) mCurrView).getHeaderView().animate().alpha(1f)
                                            .setInterpolator(new PhysicBasedInterpolator(0.9f, 0.8f))
                                            .setDuration(250).start();
                                }
                            }

                            @Override
                            public void onInitValue(boolean isInRange) {
                                if (isInRange) {
                                    onInRange();
                                } else {
                                    onOutRange();
                                }
                            }
                        };
                    } else {
                        // For horizontal swipes, crossing ±40% of the width in either direction
                        // gives haptic feedback as the dismissal point is passed.
                        mTaskDismissDetector = new InOutRangeDetector(
                                -getSwipeFarEnoughDistance(),
                                getSwipeFarEnoughDistance()) {
                            @Override
                            public void onOutRange() {
                                mCurrView.performHapticFeedback(1);
                            }
                        };
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mCurrView != null) {
                    mVelocityTracker.addMovement(ev);
                    float pos = getPos(ev);
                    float perpendicularPos = getPerpendicularPos(ev);
                    float delta = pos - mInitialTouchPos;
                    float deltaPerpendicular = perpendicularPos - mPerpendicularInitialTouchPos;
                    // A drag starts only when the move passes the paging slop, is larger than the
                    // perpendicular move, and the callback agrees.
                    if (Math.abs(delta) > mPagingTouchSlop &&
                            Math.abs(delta) > Math.abs(deltaPerpendicular) &&
                            mCallback.checkToBeginDrag(mCurrView)) {
                        mCallback.onBeginDrag(mCurrView);
                        mDragging = true;
                        mInitialTouchPos = getPos(ev);
                        mTranslation = getTranslation(mCurrView);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The flag is saved before the reset so the return value still reflects the drag
                // that just ended.
                boolean preDragging = mDragging;
                mDragging = false;
                mCurrView = null;
                mVerticalSwipe = null;
                mTaskViewLockDetector = null;
                mTaskViewHeaderVisibleDetector = null;
                mTaskDismissDetector = null;
                if (preDragging) {
                    return true;
                }
                break;
        }
        return mDragging;
    }

    /**
     * While no drag is active, events over a child go through onInterceptTouchEvent and are
     * claimed, so a later move can start the drag there.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            if (mCallback.getChildAtPosition(ev) != null) {
                // Not dragging yet: start tracking when the touch is over a child
                onInterceptTouchEvent(ev);
                return true;
            }
            return false;
        }

        // Add the movement to the velocity tracker
        mVelocityTracker.addMovement(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_OUTSIDE:
                if (mCurrView != null) {
                    float pos = getPos(ev);
                    float delta = pos - mInitialTouchPos;
                    // With a 100 px dimension and a factor of 0.5, a 50 px move sets the flag, and
                    // it stays set for the rest of the gesture.
                    if (Math.abs(delta) >= getFalsingThreshold()) {
                        mTouchAboveFalsingThreshold = true;
                    }

                    // Vertical swipes apply VerticalSwipe's alpha and scale about the view's
                    // centre, after stopping any springs that would fight them.
                    if (mVerticalSwipe != null) {
                        mVerticalSwipe.calculate(delta);
                        View view = mCurrView;
                        if (view instanceof TaskView) {
                            TaskView taskView = (TaskView) view;
                            SpringAnimationUtils.getInstance().cancelAllSpringAnimation(taskView.getSpringAnimationImpl());
                            taskView.setAlpha(mVerticalSwipe.getCurAlpha());
                            taskView.setPivotX(taskView.getWidth() / 2);
                            taskView.setPivotY(taskView.getHeight() / 2);
                            taskView.setScaleX(mVerticalSwipe.getCurScale());
                            taskView.setScaleY(mVerticalSwipe.getCurScale());
                        }
                    }
                    float adjustTransDelta = adjustTransDelta(delta);
                    // Every non-null detector sees the same adjusted delta that positions the
                    // view.
                    forAllDetectors(detector -> {
                        if (detector != null) {
                            detector.onChange(adjustTransDelta);
                        }
                    });
                    setTranslation(mCurrView, mTranslation + adjustTransDelta);
                    onMoveUpdate(mCurrView, mTranslation + adjustTransDelta, adjustTransDelta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrView != null) {
                    // Units of 1000 give px/s, capped at the maximum dismiss velocity.
                    mVelocityTracker.computeCurrentVelocity(1000, getMaxVelocity());
                    float velocity = getVelocity(mVelocityTracker);
                    if (!handleUpEvent(ev, mCurrView, velocity, getTranslation(mCurrView))) {
                        if (isDismissGesture(ev)) {
                            final View viewToRemove = mCurrView;
                            mCallback.onDragEnd(viewToRemove);
                            dismissChild(viewToRemove, velocity);
                            // The horizontal detector already gave haptic feedback at the 40%
                            // point; this covers dismissals that stop short of that distance.
                            if (!isSwipedFarEnoughForDismiss()) {
                                mCurrView.performHapticFeedback(1);
                            }
                        } else {
                            mCallback.onDragCancelled(mCurrView);
                            snapChild(mCurrView, 0);
                        }
                        mCurrView = null;
                    }
                    // The drag ends here even when handleUpEvent handled the event.
                    mDragging = false;
                }
                break;
        }
        return true;
    }

    /**
     * Detectors run in a fixed order, dismiss, lock, then header; null entries are passed through,
     * so the consumer must skip them.
     */
    private void forAllDetectors(Consumer<InOutRangeDetector> consumer) {
        Utilities.stream(Arrays.asList(
                mTaskDismissDetector, mTaskViewLockDetector, mTaskViewHeaderVisibleDetector
        )).forEach(consumer);
    }

    private int getFalsingThreshold() {
        float factor = mCallback.getFalsingThresholdFactor();
        // The product is truncated to whole pixels.
        return (int) (mFalsingThreshold * factor);
    }

    /**
     * The coordinate across the swipe axis, used only to check that the move runs mainly along the
     * axis.
     */
    private float getPerpendicularPos(MotionEvent e) {
        return mSwipeDirection == 0 ? e.getY() : e.getX();
    }

    private float getPos(MotionEvent e) {
        return mSwipeDirection == 0 ? e.getX() : e.getY();
    }
}
