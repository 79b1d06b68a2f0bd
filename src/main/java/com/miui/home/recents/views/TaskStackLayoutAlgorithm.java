package com.miui.home.recents.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Lays the recent-task cards out in the stack view. update() sizes one card from the window and
 * the subclass's config, then the subclass places each card for a stack scroll (in units of card
 * width or height, as the subclass measures it) within [getMinScrollP(), getMaxScrollP()].
 */
public abstract class TaskStackLayoutAlgorithm {
    protected final Context mContext;
    protected final Rect mWindowRect = new Rect();
    protected final Rect mWindowRectIgnoreMultiWindowMode = new Rect();
    protected final Rect mTaskStackViewRect = new Rect();
    protected final Rect mTaskStackViewPaddingRect = new Rect();
    /** One card (thumbnail plus header above it), centered across the stack. */
    protected final RectF mTaskViewRectF = new RectF();
    protected final RectF mFirstTaskRectF = new RectF();
    protected int mNumStackTasks;
    protected float mHorizontalGap;
    protected int mRecentsTaskViewHeaderHeight;
    protected boolean mIsRtlLayout;
    private float mMinScrollP;
    private float mMaxScrollP;

    public TaskStackLayoutAlgorithm(Context context) {
        this.mContext = context;
    }

    /**
     * windowRect is the app window (smaller than the screen in multi-window mode), fullWindowRect
     * the whole screen, taskStackViewRect the stack view's bounds.
     */
    public void update(Rect windowRect, Rect fullWindowRect, Rect taskStackViewRect, int numTasks, int headerHeight, boolean isRtl) {
        this.mWindowRect.set(windowRect);
        this.mWindowRectIgnoreMultiWindowMode.set(fullWindowRect);
        this.mTaskStackViewRect.set(taskStackViewRect);
        this.mNumStackTasks = numTasks;
        this.mRecentsTaskViewHeaderHeight = headerHeight;
        this.mIsRtlLayout = isRtl;
        initRecentLayoutConfig();
        this.mTaskViewRectF.set(windowRect);
        scaleTaskView(this.mTaskViewRectF);
        this.mTaskViewRectF.offset(taskStackViewRect.centerX() - this.mTaskViewRectF.centerX(), 0.0f);
        this.mTaskViewRectF.top -= headerHeight;
        this.mFirstTaskRectF.set(this.mTaskViewRectF);
        computeTaskStackViewPadding(numTasks);
        calculateGap(taskStackViewRect.width(), (int) this.mTaskViewRectF.width());
        this.mMinScrollP = numTasks > 0 ? calculateMinScrollP() : 0.0f;
        this.mMaxScrollP = numTasks > 0 ? calculateMaxScrollP() : 0.0f;
    }

    public float getMinScrollP() {
        return this.mMinScrollP;
    }

    public float getMaxScrollP() {
        return this.mMaxScrollP;
    }

    public RectF getTaskViewRect() {
        return this.mTaskViewRectF;
    }

    /** Landscape as the screen looks, whatever the window's own orientation. */
    public boolean isLandscapeVisually() {
        return this.mWindowRectIgnoreMultiWindowMode.width() > this.mWindowRectIgnoreMultiWindowMode.height();
    }

    public boolean isMultiWindowMode() {
        return !this.mWindowRect.equals(this.mWindowRectIgnoreMultiWindowMode);
    }

    /** Scroll (in card widths) that moves a card from x to targetX; negative moves it right. */
    protected float getDeltaPForX(int x, int targetX) {
        return this.mTaskViewRectF.width() == 0.0f ? 0.0f : (x - targetX) / this.mTaskViewRectF.width();
    }

    /** How far (px) a card moves when the scroll goes from fromP to toP. */
    protected int getXForDeltaP(float fromP, float toP) {
        return (int) ((fromP - toP) * this.mTaskViewRectF.width());
    }

    /** A lone card sits centered between the paddings. */
    protected int getTransXForCenterTask() {
        return (this.mTaskStackViewPaddingRect.left - this.mTaskStackViewPaddingRect.right) / 2;
    }

    /** In multi-window mode the card is not as wide as the screen, so a drag moves it by distance. */
    protected boolean isUseDistanceForTaskX() {
        return isMultiWindowMode();
    }

    /**
     * Room for a floating task view beside the stack; there is none yet, so the padding stays.
     */
    protected void computePaddingForFloatingIfNeed(Rect paddingRect) {
    }

    protected abstract float afterFrictionValue(float distance, float maxDistance);

    protected abstract void calculateGap(int widthSpec, int heightSpec);

    protected abstract float calculateMaxScrollP();

    protected abstract float calculateMinScrollP();

    public abstract float calculatePer(float delta, float family);

    protected abstract float calculateStackScroll(int[] offset, int[] startOffset);

    public abstract float calculateTaskRatio(float taskRatio, float lastX, float newX, boolean isLatest);

    protected abstract int[] calculateTaskViewOffsetXAndY(int index);

    public abstract float calculateTaskWidthNew(float taskWidth, float dragProgress);

    public abstract float calculateTaskX(float taskAlpha, float lastX, float dataOfDelta, float taskViewScaleWidth);

    public abstract float calculateTaskY(float translationY, float lastY, float currentHeight, float endLatestProgress, float curTaskProgress);

    protected abstract void computeTaskStackViewPadding(int tasksSize);

    public abstract int getDefaultCenterTaskViewIndex();

    public abstract int getTargetTaskViewIndex(boolean isTrackedTaskViewLeft, int trackingBelowIndex, int trackingBeyondIndex);

    public abstract void getTaskViewTransform(int index, float scrollP, TaskViewTransform transform);

    public abstract void initRecentLayoutConfig();

    protected abstract void scaleTaskView(RectF rectF);
}
