/*
 * Lays recent-task cards out in one horizontal row and turns each card's scroll position into a
 * curved x position, a scale and a visibility flag. calculateTaskViewOffsetXAndY places cards from
 * the padded right edge toward the left. getTaskViewTransform adds the scroll shift and feeds the
 * result through a power curve whose strength comes from user settings read by the static factor
 * getters. initRecentLayoutConfig must run first, because the padding, gap and card-scale methods
 * read mRecentLayoutConfig, which stays null until then.
 */
package com.miui.home.recents.views;

import android.content.Context;
import android.graphics.RectF;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.recents.layoutconfig.TaskHorizonalLayoutConfig;
import com.miui.home.recents.layoutconfig.TaskHorizonalLayoutConfigForSpecial;
import com.miui.home.recents.layoutconfig.TaskInnerHorizonalLayoutConfig;
import com.miui.home.recents.layoutconfig.TaskOuterHorizonalLayoutConfig;
import com.miui.home.recents.util.Utilities;
import com.mmetma.mods;

public class TaskStackViewsAlgorithmHorizontal extends TaskStackLayoutAlgorithm {
    /**
     * Chosen by initRecentLayoutConfig from the device type; it supplies the padding, gap,
     * vertical-centre and card-scale fractions.
     */
    private IHorizontalLayoutConfig mRecentLayoutConfig;


    /**
     * Reads the setting as a percentage with 100 as default and squares it, so 100 gives 1.0, 50
     * gives 0.25 and 200 gives 4.0; the getters below follow the same rule for their own keys.
     */
    static public float getXFactorValue()
    {
       float value = mods.getIntofSettings("ios_x_factor", 100) / 100f;
       return value * value;
    }



    static public float getYFactorValue()
    {
         float value = mods.getIntofSettings("ios_y_factor", 100) / 100f;
         return value * value;
    }


    static public float getScaleFactorValue()
    {
        float value = mods.getIntofSettings("scale_factor", 100) / 100f;
        return value * value;
    }

    static public float getSpeedFactorValue()
    {
        float value = mods.getIntofSettings("speed_factor", 100) / 100f;
        return value * value;
    }

    /**
     * Horizontal stretch of the curve input in getTaskViewTransform; a larger value moves a card
     * further along the curve per pixel of offset.
     */
    private double getXFactor() {
        return 0.105d*getXFactorValue();
    }

    private double getYFactor() {
        return 0.4429664611816406d*getYFactorValue();

    }

    /**
     * How strongly the curve progress shrinks cards; the landscape base is two and a half times
     * the portrait one.
     */
    private float getScaleFactor() {
        float baseampl = 0.0625f;

        if (this.isLandscapeVisually()){
            baseampl = 0.15625f;
        }

        return  baseampl*getScaleFactorValue();
    }

    /**
     * Exponent of the power curve; it is 9 at the default setting.
     */
    private double getSpeedFactor() {
        return getSpeedFactorValue() * 9.0f;
    }

    static public float getiOSHorizontalTaskCardScaleValue()
    {
       float value = mods.getIntofSettings("iostask_size", 100) / 100.0f;
       return value * value;
    }

    public TaskStackViewsAlgorithmHorizontal(Context context) {
        super(context);
    }
    
    private float calculateTaskViewCenterYInWindowFraction() {
        return isLandscapeVisually() ? mRecentLayoutConfig.getTaskViewCenterYInWindowFractionForLandscape() : mRecentLayoutConfig.getTaskViewCenterYInWindowFraction();
    }

    /**
     * Half the stack width, used both as the curve origin and as the off-screen margin within
     * which cards still count as visible.
     */
    private int getPreloadWidth() {
        return this.mTaskStackViewRect.width() / 2;
    }

    /**
     * Vertical shift that puts the card top at the stack's top padding below the window top, the
     * same for every index.
     */
    private int getTaskViewOffsetY() {
        return (this.mTaskStackViewPaddingRect.top + this.mWindowRect.top) - ((int) this.mTaskViewRectF.top);
    }

    /**
     * Linear up to base, then eased by afterFrictionValue, so the result never passes base plus a
     * third of range.
     */
    private float laterFriction(float x, float base, float range) {
        return x < base ? x : base + afterFrictionValue(x - base, range);
    }

    /**
     * Cubic r - r^2 + r^3/3 on the ratio of distance to maxDistance, capped at 1 and keeping the
     * sign; its slope drops to zero at the cap. A distance of half maxDistance gives about 0.29 of
     * maxDistance, and any distance at or past maxDistance gives a third of it.
     */
    protected float afterFrictionValue(float distance, float maxDistance) {
        int sign = distance >= 0 ? 1 : -1;
        float ratio = Math.min(1.0f, Math.abs(distance) / maxDistance);
        return sign * ((((ratio * ratio) * ratio) / 3f) - (ratio * ratio) + ratio) * maxDistance;
    }

    protected void calculateGap(int widthSpec, int heightSpec) {
        this.mHorizontalGap = ((float) this.mWindowRectIgnoreMultiWindowMode.width()) * this.mRecentLayoutConfig.getHorizontalGapInWindowFraction(isLandscapeVisually());
    }

    /**
     * Scrolling runs from calculateMinScrollP, which is zero or below, up to zero.
     */
    protected float calculateMaxScrollP() {
        return 0.0f;
    }

    /**
     * Scroll amount that brings the last card's left edge to the padded left edge of the stack,
     * capped at zero so a row that fits does not scroll.
     */
    protected float calculateMinScrollP() {
        return Math.min(getDeltaPForX(calculateTaskViewOffsetXAndY(this.mNumStackTasks - 1)[0] + ((int) this.mTaskViewRectF.left), this.mTaskStackViewRect.left + this.mTaskStackViewPaddingRect.left), 0.0f);
    }

    @Override
    public float calculatePer(float delta, float family) {
        // A positive delta gives a negative fraction, which is damped with a 0.2 range so its size
        // stays under about 0.067; non-negative fractions pass through unchanged.
        float per = (-delta) / family;
        if (per < 0) {
            per = afterFrictionValue(per, 0.2f);
        }
        return per;
    }

    protected float calculateStackScroll(int[] offset, int[] startOffset) {
        // Guards the division below; a zero-width card yields no scroll.
        if (this.mTaskViewRectF.width() == 0.0f) {
            return 0.0f;
        }
        return ((1.0f * ((float) (startOffset[0] - offset[0]))) / this.mTaskViewRectF.width());
    }

    @Override
    public float calculateTaskRatio(float taskRatio, float lastX, float newX, boolean isLatest) {
        return taskRatio;
    }

    protected int[] calculateTaskViewOffsetXAndY(int index) {
        int offsetX;
        // A lone card is centred in the stack and shifted by getTransXForCenterTask. Otherwise
        // card 0 sits with its right edge on the padded right edge, and each further index moves
        // one card width left with no gap between cards.
        if (this.mNumStackTasks == 1) {
            offsetX = ((int) (this.mTaskStackViewRect.centerX() - this.mTaskViewRectF.centerX())) + getTransXForCenterTask();
        } else {
            offsetX = (int) (((this.mTaskStackViewRect.right - this.mTaskStackViewPaddingRect.right) - (this.mTaskViewRectF.width() * ((float) (index + 1)))) - this.mTaskViewRectF.left);
        }

        return new int[]{offsetX, getTaskViewOffsetY()};
    }

    @Override
    public float calculateTaskWidthNew(float taskWidth, float dragProgress) {
        // Progress is doubled before friction, so a drag of 0.25 keeps 70% of the width and a full
        // drag gives 1 + 1/3, keeping 20%, the smallest width reached.
        float lateFriction = laterFriction(dragProgress / 0.5f, 1.0f, 1.0f);
        return taskWidth * (1f - lateFriction * 0.6f );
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
        // Friction range 2 lets the factor reach 1 + 2/3; progress 0.5 leaves 0.575 of the height
        // before endLatestProgress is subtracted.
        return (currentHeight * (1f - laterFriction(curTaskProgress, 1.0f, 2.0f) * 0.85f)) - endLatestProgress;
    }

    protected void computeTaskStackViewPadding(int tasksSize) {
        boolean isLandscape = isLandscapeVisually();
        // Puts the card's vertical centre at the configured fraction of the window height for the
        // current orientation; mTaskViewRectF must already be sized.
        this.mTaskStackViewPaddingRect.top = (int) (((this.mWindowRectIgnoreMultiWindowMode.height() * calculateTaskViewCenterYInWindowFraction()) - (this.mTaskViewRectF.height() / 2.0f)));
        this.mTaskStackViewPaddingRect.bottom = 0;
        this.mTaskStackViewPaddingRect.left = (int) (((float) this.mWindowRectIgnoreMultiWindowMode.width()) * this.mRecentLayoutConfig.getLeftPaddingInWindowFraction(isLandscape));
        this.mTaskStackViewPaddingRect.right = (int) (((float) this.mWindowRectIgnoreMultiWindowMode.width()) * this.mRecentLayoutConfig.getRightPaddingInWindowFraction(isLandscape));
        computePaddingForFloatingIfNeed(this.mTaskStackViewPaddingRect);
    }

    public int getDefaultCenterTaskViewIndex() {
        return 1;
    }

    @Override
    public int getTargetTaskViewIndex(boolean isTrackedTaskViewLeft, int trackingBelowIndex, int trackingBeyondIndex) {
        // Targets the card after the tracked neighbour, kept within the valid index range.
        return Utilities.clamp(isTrackedTaskViewLeft ? trackingBelowIndex + 1 : trackingBeyondIndex + 1, 0, this.mNumStackTasks - 1);
    }

    public void getTaskViewTransform(int index, float scrollP, TaskViewTransform transform) {

        // Lower indices get a higher Z, so they draw above later cards.
        transform.translationZ = -(float) index;

        int[] viewOffset = calculateTaskViewOffsetXAndY(index);
        int updateX = viewOffset[0] + getXForDeltaP(0.0f, scrollP);

        transform.scale = 1.0f;
        transform.alpha = 1.0f;


        double originA = getPreloadWidth();


        // The curve input starts at half the stack width, so a card at offset 0 gets progress 0;
        // progress is the relative growth of the input raised to the speed exponent. With default
        // settings, such a card ends at x 0 with scale about 0.989 in portrait.
        double y = updateX*getXFactor() + originA;


        double p = Math.pow(originA,getSpeedFactor());

        double s = ((Math.pow(y,getSpeedFactor()) - p) / p);
        float progress = (float) s;

        // The final x is the eased curve value alone, not added to the laid-out offset, and its
        // size stays at most twice the stack width.
        updateX = (int) afterFrictionValue((float) (s*originA*getYFactor()), getPreloadWidth() * 12.0f);


        // Keep the logarithm argument above a small positive floor
        float l = progress * 2.0f + 2.0f;
        // The negated comparison also replaces NaN, so progress at or below -1 still yields a
        // finite log.
        if (!(l >= 0.0012207031f)) {
            l = 0.0012207031f;
        }
        // log(l)/4 - 0.35, weighted by the scale factor and clamped to [0.25, 1].
        float scale = Utilities.clamp(((float) Math.log(l) / 4.0f - 0.35f) * getScaleFactor() + 1.0f, 0.25f, 1.0f);

        RectF updateRect = new RectF();

        updateRect.set(this.mTaskViewRectF);
        // Only the body under the header is scaled about its own centre; adding the header height
        // back afterwards keeps the header at full height above the shrunken body.
        updateRect.top += this.mRecentsTaskViewHeaderHeight;
        Utilities.scaleRectAboutCenter(updateRect,scale);
        updateRect.top -= this.mRecentsTaskViewHeaderHeight;


        transform.rect.set(updateRect);
        transform.rect.offset((float) updateX, (float) viewOffset[1]);

        boolean visible = false;

        // Visible when the card overlaps the stack widened by half its width on each side.
        if (transform.rect.left < ((float) this.mTaskStackViewRect.right) + getPreloadWidth()
                && transform.rect.right > ((float) this.mTaskStackViewRect.left) - getPreloadWidth()) {
            visible = true;
        }

        // Hide cards whose curve progress falls below the cutoff
        if (!(progress >= -0.98828125f)){
                visible = false;
        }

        transform.setVisible(visible);

    }

    public void initRecentLayoutConfig() {

        // The order sets priority: special devices first, then inner-screen scaling, then fold
        // outer screen, then the default.
        if (DeviceConfig.isSpecialDevice()) {
            mRecentLayoutConfig = new TaskHorizonalLayoutConfigForSpecial();
        } else if (Utilities.isNeedInnerTaskScale()) {
            mRecentLayoutConfig = new TaskInnerHorizonalLayoutConfig();
        } else {
            mRecentLayoutConfig = DeviceConfig.IS_FOLD_DEVICE ? new TaskOuterHorizonalLayoutConfig() : new TaskHorizonalLayoutConfig();
        }

    }

    protected void scaleTaskView(RectF rectF) {
        // The orientation-specific config scale is multiplied by the squared iostask_size setting
        // and a fixed constant.
        if (isLandscapeVisually()) {
            Utilities.scaleRectAboutCenter(rectF,
                    mRecentLayoutConfig.getTaskViewScaleForLandscape() * getiOSHorizontalTaskCardScaleValue() * 1.1838235f);
        } else {
            Utilities.scaleRectAboutCenter(rectF,
                    mRecentLayoutConfig.getTaskViewScale() * getiOSHorizontalTaskCardScaleValue() * 1.1838235f);
        }
    }

}
