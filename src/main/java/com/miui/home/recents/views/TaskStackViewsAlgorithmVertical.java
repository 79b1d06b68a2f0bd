/*
 * Lays recent-task cards out as a two-column staggered grid that scrolls vertically, and the first
 * card may have its own size, held in mFirstTaskRectF. calculateTaskViewOffsetXAndY finds a card's
 * position by replaying every earlier card into whichever column is shorter. getTaskViewTransform
 * shifts that position by the scroll progress, fades cards scrolled past the start and marks
 * off-screen ones invisible. calculateGap and computeTaskStackViewPadding set the gaps and padding
 * the placement reads. initRecentLayoutConfig must run before them, since it sets
 * mRecentLayoutConfig and mPaddingRatio.
 */
package com.miui.home.recents.views;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.recents.layoutconfig.TaskInnerVerticalLayoutConfig;
import com.miui.home.recents.layoutconfig.TaskInnerVerticalLayoutWhenLandscapeConfig;
import com.miui.home.recents.layoutconfig.TaskVerticalLayoutConfig;
import com.miui.home.recents.layoutconfig.TaskVerticalLayoutConfigForSpecial;
import com.miui.home.recents.layoutconfig.TaskVerticalLayoutLandscapeConfigForSpecial;
import com.miui.home.recents.layoutconfig.TaskVerticalLayoutWhenLandscapeConfig;
import com.miui.home.recents.util.Utilities;
import com.mmetma.mods;

public class TaskStackViewsAlgorithmVertical extends TaskStackLayoutAlgorithm{
    private AccelerateInterpolator mAccelerateInterpolator = new AccelerateInterpolator();
    private IVerticalLayoutConfig mRecentLayoutConfig;
    /**
     * Space between stacked cards in a column, derived from the header height in calculateGap.
     */
    private int mVerticalGap;
    /**
     * Share of the window width added to each side gap; set by initRecentLayoutConfig.
     */
    private float mPaddingRatio;

    public TaskStackViewsAlgorithmVertical(Context context) {
        super(context);
    }

    /**
     * One fifth of the stack height; cards within this margin above or below the window stay
     * visible.
     */
    private int getPreloadHeight() {
        return this.mTaskStackViewRect.height() / 5;
    }

    /**
     * The setting is divided by 160 rather than 100 before squaring, so the default 100 gives
     * 0.390625, which scaleTaskView uses as the whole card scale.
     */
    static public float getVerticalTaskCardScaleValue()
    {
       float value = mods.getIntofSettings("vtask_size", 100) / 160.0f;
       return value * value;
    }

    private float laterFriction(float x, float base, float range) {
        return x < base ? x : base + afterFrictionValue(x - base, range);
    }

    /**
     * Same cubic easing as the horizontal layout, but the ratio is clamped to [0, 1], so negative
     * distances give 0 instead of a mirrored value; the output tops out at a third of maxDistance.
     */
    protected float afterFrictionValue(float distance, float maxDistance) {
        float ratio = Math.max(0f, Math.min(distance / maxDistance, 1f));
        return (((ratio * ratio) * ratio / 3f) - (ratio * ratio) + ratio) * maxDistance;
    }

    protected void calculateGap(int widthSpec, int heightSpec) {
        if (isMultiWindowMode()) {
            // Whatever remains of widthSpec after twice heightSpec, the paddings and twice the
            // padding-ratio share of the window width is split into three equal gaps; in
            // multi-window mode the left padding is left out.
            this.mHorizontalGap = (widthSpec - (heightSpec * 2) - this.mTaskStackViewPaddingRect.right - (this.mPaddingRatio * 2.0f * ((float) this.mWindowRect.width()))) / 3.0f;
        } else {
            this.mHorizontalGap = (widthSpec - (heightSpec * 2) - this.mTaskStackViewPaddingRect.left - this.mTaskStackViewPaddingRect.right - (this.mPaddingRatio * 2.0f * ((float) this.mWindowRect.width()))) / 3.0f;
        }
        if (isMultiWindowMode()) {
            // Multi-window mode uses a fixed 0.8 of the header height instead of the config
            // fraction.
            this.mVerticalGap = ((int) ((((float) this.mRecentsTaskViewHeaderHeight) * 0.8)));
        } else {
            this.mVerticalGap = ((int) ((((float) this.mRecentsTaskViewHeaderHeight) * this.mRecentLayoutConfig.getVerticalGapFraction())));
        }
    }

    protected float calculateMaxScrollP() {
        // How far the last card's bottom plus the bottom padding reaches past the window bottom,
        // counted in card heights and never below zero; 600 px of overflow with 400 px cards gives
        // 1.5.
        return Math.max(0.0f, (((calculateTaskViewOffsetXAndY(this.mNumStackTasks - 1)[1] + this.mTaskViewRectF.top) + this.mTaskViewRectF.height()) - ((float) this.mWindowRect.bottom) + ((float) this.mTaskStackViewPaddingRect.bottom)) / this.mTaskViewRectF.height());
    }

    protected float calculateMinScrollP() {
        return 0.0f;
    }

    @Override
    public float calculatePer(float delta, float family) {
        // Clamped to [0, 1], unlike the horizontal layout, which damps negative values.
        return Math.max(0f, Math.min(1f, (-delta) / family));
    }

    protected float calculateStackScroll(int[] offset, int[] startOffset) {
        // Returns 0 for a zero-width card; otherwise gives the vertical offset change counted in
        // card heights.
        if (this.mTaskViewRectF.width() == 0.0f) {
            return 0.0f;
        }
        return ((1.0f * ((float) (startOffset[1] - offset[1]))) / this.mTaskViewRectF.height());
    }

    @Override
    public float calculateTaskRatio(float taskRatio, float lastX, float newX, boolean isLatest) {
        return taskRatio;
    }

    protected int[] calculateTaskViewOffsetXAndY(int index) {
        int leftOffsetX ;
        int rightOffsetX ;
        int paddingRight;
        int[] offset = new int[2];
        int leftColumnBottom = this.mTaskStackViewPaddingRect.top;
        int rightColumnBottom = this.mTaskStackViewPaddingRect.top;
        // The computed gap plus the padding-ratio share of the window width, measured inward from
        // each stack edge.
        int sideGap = (int) (((float) this.mHorizontalGap) + (this.mPaddingRatio * ((float) this.mWindowRect.width())));
        if (isMultiWindowMode()) {
            leftOffsetX = (this.mTaskStackViewRect.left + sideGap) - ((int) this.mTaskViewRectF.left);
            rightOffsetX = (this.mTaskStackViewRect.right - sideGap) - ((int) this.mTaskViewRectF.right);
            paddingRight = this.mTaskStackViewPaddingRect.right;
        } else {
            leftOffsetX = ((this.mTaskStackViewRect.left + sideGap) - ((int) this.mTaskViewRectF.left)) + this.mTaskStackViewPaddingRect.left;
            rightOffsetX = (this.mTaskStackViewRect.right - sideGap) - ((int) this.mTaskViewRectF.right);
            paddingRight = this.mTaskStackViewPaddingRect.right;
        }
        // Stack the preceding tasks into two columns, always filling the shorter one
        for (int taskIndex =  0; taskIndex < index; taskIndex++) {
            // The first card uses its own height and starts in the right column under RTL and the
            // left column otherwise; each call replays all earlier cards, so its cost grows with
            // index.
            if (taskIndex == 0) {
                if (this.mIsRtlLayout) {
                    rightColumnBottom += this.mVerticalGap + ((int) this.mFirstTaskRectF.height());
                } else {
                    leftColumnBottom += this.mVerticalGap + ((int) this.mFirstTaskRectF.height());
                }
            } else if (leftColumnBottom > rightColumnBottom) {
                rightColumnBottom += this.mVerticalGap + ((int) this.mTaskViewRectF.height());
            } else {
                leftColumnBottom += this.mVerticalGap + ((int) this.mTaskViewRectF.height());
            }
        }
        // The requested card goes to the shorter column, with ties going left, except card 0 under
        // RTL, which is forced right. With LTR, top padding 100, gap 20, a 600 px first card and
        // 400 px others, the columns end at 720 and 940 after three cards, so card 3 goes left at
        // 740 before window offsets.
        if (leftColumnBottom > rightColumnBottom || (this.mIsRtlLayout && index == 0)) {
            offset[0] = rightOffsetX - paddingRight;
            // Column bottom plus one gap, moved into window coordinates relative to the card's own
            // top.
            offset[1] = (((rightColumnBottom + this.mVerticalGap) + this.mWindowRect.top) - ((int) this.mTaskViewRectF.top));
        } else {
            offset[0] = leftOffsetX;
            offset[1] = (((leftColumnBottom + this.mVerticalGap) + this.mWindowRect.top) - ((int) this.mTaskViewRectF.top));
        }
        return offset;
    }

    @Override
    public float calculateTaskWidthNew(float taskWidth, float dragProgress) {
        // Same width friction as the horizontal layout: a drag of 0.25 keeps 70% of the width and
        // a full drag keeps 20%.
        float lateFriction = laterFriction(dragProgress / 0.5f, 1f, 1f);
        return taskWidth * ( 1f - lateFriction  * 0.6f );
    }

    @Override
    public float calculateTaskX(float taskAlpha, float lastX, float dataOfDelta, float taskViewScaleWidth) {
        if (isUseDistanceForTaskX()) {
            return lastX - taskAlpha;
        }
        return dataOfDelta != 0.0f ? lastX - (taskViewScaleWidth * (taskAlpha / dataOfDelta)) : 0.0f;
    }

    @Override
    public float calculateTaskY(float translationY, float lastY, float currentHeight, float endLatestProgress, float curTaskProgress) {
        // The friction factor reaches at most 1 + 2/3; progress 0.5 leaves 0.575 of the height
        // before endLatestProgress is subtracted.
        return (currentHeight * (1f - laterFriction(curTaskProgress, 1.0f, 2.0f) * 0.85f)) - endLatestProgress;
    }

    protected void computeTaskStackViewPadding(int tasksSize) {
        // With no tasks, the previous padding stays as it was.
        if (tasksSize <= 0) {
            return;
        }

        float topRatio = this.mRecentLayoutConfig.getTopRatio(isMultiWindowMode(), tasksSize);
        float bottomRatio = this.mRecentLayoutConfig.getBottomRatio();
        Log.d("TaskStackViewsAlgorithmVertical", "computeTaskStackViewPadding topRatio:" + topRatio + ",bottomRatio: " + bottomRatio);
        this.mTaskStackViewPaddingRect.top = (int) (this.mTaskViewRectF.height() * topRatio);
        // Two or fewer tasks get no bottom padding; more get bottomRatio of a card height, which
        // calculateMaxScrollP adds to the scrollable overflow.
        this.mTaskStackViewPaddingRect.bottom = tasksSize <= 2 ? 0 : (int) (this.mTaskViewRectF.height() * bottomRatio);
        this.mTaskStackViewPaddingRect.left = 0;
        this.mTaskStackViewPaddingRect.right = 0;
        computePaddingForFloatingIfNeed(this.mTaskStackViewPaddingRect);
    }

    public int getDefaultCenterTaskViewIndex() {
        return 0;
    }

    @Override
    public int getTargetTaskViewIndex(boolean isTrackedTaskViewLeft, int trackingBelowIndex, int trackingBeyondIndex) {
        return Utilities.clamp(isTrackedTaskViewLeft ? trackingBelowIndex : trackingBeyondIndex, 0, this.mNumStackTasks - 1);
    }

    public void getTaskViewTransform(int index, float progress, TaskViewTransform transform) {
        transform.scale = 1.0f;
        // AccelerateInterpolator with its default factor squares its input, so progress -0.5 gives
        // alpha about 0.917 and -1 about 0.667, while non-negative progress stays fully opaque.
        transform.alpha = progress >= 0.0f ? 1.0f : 1.0f - (this.mAccelerateInterpolator.getInterpolation(Math.abs(progress)) / 3f);
        transform.translationZ = 0.0f;
        transform.viewOutlineAlpha = 0.0f;
        // The first card's own rect is used only for card 0 when there is more than one card;
        // every other case uses mTaskViewRectF.
        transform.rect.set((index != 0 || this.mNumStackTasks <= 1) ? this.mTaskViewRectF : this.mFirstTaskRectF);
        int[] viewOffset = calculateTaskViewOffsetXAndY(index);
        // A lone card takes its x from getTransXForCenterTask alone instead of the column offset.
        viewOffset[0] = this.mNumStackTasks == 1 ? getTransXForCenterTask() : viewOffset[0];
        // Positive progress moves cards up by that many card heights.
        viewOffset[1] = (int) (((float) viewOffset[1]) - (this.mTaskViewRectF.height() * progress));
        transform.rect.offset((float) viewOffset[0], (float) viewOffset[1]);
        boolean visible = false;
        // Visible when the card overlaps the window extended by getPreloadHeight above and below.
        if (transform.rect.bottom > ((float) this.mWindowRect.top) - getPreloadHeight()
                && transform.rect.top < ((float) this.mWindowRect.bottom) + getPreloadHeight()) {
            visible = true;
        }
        transform.setVisible(visible);
    }

    public void initRecentLayoutConfig() {
        // The landscape or portrait config is picked when this runs, so it reflects the
        // orientation at call time only.
        if (DeviceConfig.isSpecialDevice()) {
            this.mRecentLayoutConfig = isLandscapeVisually() ? new TaskVerticalLayoutLandscapeConfigForSpecial() : new TaskVerticalLayoutConfigForSpecial();
        } else if (Application.getInstance().isInFoldLargeScreen()) {
            this.mRecentLayoutConfig = isLandscapeVisually() ? new TaskInnerVerticalLayoutWhenLandscapeConfig() : new TaskInnerVerticalLayoutConfig();
        } else {
            this.mRecentLayoutConfig = isLandscapeVisually() ? new TaskVerticalLayoutWhenLandscapeConfig() : new TaskVerticalLayoutConfig();
        }
        this.mPaddingRatio = Utilities.getTaskViewPaddingRatio(Application.getLauncher());
    }

    protected void scaleTaskView(RectF rectF) {
        Application.getLauncher();
        // Scales each card by the squared vtask_size setting alone; no layout-config scale is
        // applied.
        Utilities.scaleRectAboutCenter(rectF,getVerticalTaskCardScaleValue());
    }
}
