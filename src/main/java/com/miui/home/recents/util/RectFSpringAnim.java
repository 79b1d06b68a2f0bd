/*
 * Animates a RectF, a corner radius and an alpha toward target values with six springs: center X,
 * center Y, width, height-to-width ratio, radius and alpha, all registered on one
 * MultiSpringDynamicAnimation. A caller builds or reset()s the instance with start and end values,
 * optionally sets velocities, per-type spring parameters and listeners, then starts it on the
 * gesture or main looper through startInGestureThread or startInMainThread. On each update
 * callback the spring values are copied into the mCurrent* fields, rebuilt into mCurrentRect and
 * passed to OnUpdateListeners with a progress computed from width or area. Targets can be moved
 * mid-flight with updateEndRectF or updateAllAnimValues, which only retarget the springs while
 * they run, and a running animation can be copied with its velocities into a fresh instance to
 * hand the motion over. end and cancel run their work on the executor's looper, directly when
 * already on it.
 */
package com.miui.home.recents.util;

import static com.miui.home.recents.util.RectFSpringAnim.RectAnimType.ALPHA;
import static com.miui.home.recents.util.RectFSpringAnim.RectAnimType.RADIUS;
import static com.miui.home.recents.util.RectFSpringAnim.RectAnimType.RECT_CENTER_X;
import static com.miui.home.recents.util.RectFSpringAnim.RectAnimType.RECT_CENTER_Y;
import static com.miui.home.recents.util.RectFSpringAnim.RectAnimType.RECT_RATIO;
import static com.miui.home.recents.util.RectFSpringAnim.RectAnimType.RECT_WIDTH;

import android.animation.Animator;
import android.graphics.RectF;
import android.util.Log;
import android.view.Display;

import androidx.dynamicanimation.animation.SpringForce;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.common.DeviceLevelUtils;
import com.miui.home.library.utils.LooperExecutor;
import com.miui.home.recents.RecentsModel;
import com.miui.home.recents.TouchInteractionService;
import com.miui.home.recents.TransitionAnimDurationHelper;
import com.miui.home.recents.anim.MultiSpringDynamicAnimation;
import com.miui.home.recents.anim.SpringBundle;
import com.mmetma.mods;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RectFSpringAnim {
    /**
     * Instance fields despite the constant-style names; reset divides each by the squared duration
     * ratio to get the working stiffness values, while setAnimParam overwrites the working values
     * directly.
     */
    private float DEFAULT_ALPHA_STIFFNESS;
    private float DEFAULT_CENTER_X_STIFFNESS;
    private float DEFAULT_CENTER_Y_STIFFNESS;
    private float DEFAULT_RADIUS_STIFFNESS;
    private float DEFAULT_RATIO_STIFFNESS;
    private float DEFAULT_WIDTH_STIFFNESS;
    /**
     * Once true, modifyStartRectAccordingVelocity leaves mStartRect alone; copies made by
     * copyCurrentAnimNextState set it because their start rect is already the next-frame state.
     */
    private boolean mAlreadyModifyStartRect;
    private float mAnimAcreageSize;
    private boolean mAnimsStarted;
    private boolean mCancelFinishAppToHome;
    /**
     * Last AnimType passed to setAnimParamByType; reset does not clear it.
     */
    private RectFSpringAnim.AnimType mLastAminType;
    private float mLeftVelocity;
    private LooperExecutor mLooperExecutor;
    /**
     * Lower bound for the width spring's value in onInitAnimationUpdate; zero until setMiniWidth
     * is called, and reset leaves it unchanged.
     */
    private float mMinWidth;
    /**
     * When false, onUpdate stops notifying listeners as soon as an end has been requested; true
     * after construction and after reset.
     */
    private boolean mMoveToTargetRectWhenAnimEnd;
    /**
     * 1001 selects width-based progress in getProgress and getRealProgress; any other value
     * selects area-based progress.
     */
    private int mProgressCalculateType;
    private RectF mTargetRect;
    private float mTopVelocity;
    private float mWidthVelocity;
    private float mRatioVelocity;
    private float mRadiusVelocity;
    private float mAlphaVelocity;
    /**
     * Volatile so a write from the thread calling cancel or endDirectly is visible to other
     * threads reading isRequestCancel or isRequestEnd.
     */
    private volatile boolean mRequestCancel;
    private volatile boolean mRequestEnd;
    private float mCurrentCenterX;
    private float mCurrentCenterY;
    private float mCurrentWidth;
    private float mCurrentRatio;
    private float mCurrentRadius;
    private float mCurrentAlpha;
    private float mStartRadius;
    private float mEndRadius;
    private float mStartAlpha;
    private float mEndAlpha;
    private float mCenterXDamping;
    private float mCenterYDamping;
    private float mWidthDamping;
    private float mRatioDamping;
    private float mRadiusDamping;
    private float mAlphaDamping;
    private float mCenterXStiffness;
    private float mCenterYStiffness;
    private float mWidthStiffness;
    private float mRatioStiffness;
    private float mRadiusStiffness;
    private float mAlphaStiffness;
    private float mCenterXMinVisibleChange;
    private float mCenterYMinVisibleChange;
    private float mWidthMinVisibleChange;
    private float mRatioMinVisibleChange;
    private boolean mSkipCallExecuteFinish;
    private boolean mIsOpenAnim;
    private boolean mIsFromRecent;
    private boolean mIsNeedUpdateTask;
    private boolean mIsConnectRemote;
    /**
     * Set on the source instance by copyCurrentAnimNextState; it makes getPropertyVelocity read
     * bundle.getPropertyVelocity instead of getVelocity and makes setVelocity(RectFSpringAnim)
     * also copy radius and alpha velocities. Nothing in this class sets it back to false.
     */
    private boolean mIsCopyNextState;
    private float mTargetAcreageSize;

    /**
     * Validated start rect: setStartRect replaces a rect with non-positive width or height by
     * mDefaultRect, and modifyStartRectAccordingVelocity may shift it before the springs are
     * seeded.
     */
    private final RectF mStartRect = new RectF();
    /**
     * Copy of the validated target as last set by resetAnimValue; updateEndRectF changes
     * mTargetRect but not this rect.
     */
    private final RectF mFirstEndRect = new RectF();
    /**
     * Fallback for start and target rects whose width or height is not positive.
     */
    private final RectF mDefaultRect;
    /**
     * Holds mCurrentRect as it was before the latest onUpdate rebuild; emptied by reset.
     */
    private final RectF mPreviousRect;
    private final RectF mCurrentRect;
    /**
     * Plain ArrayList, unlike the two CopyOnWriteArrayList lists below; reset clears all three
     * lists, so listeners must be added after reset or after the six-argument constructor.
     */
    private final List<RectFSpringAnim.OnUpdateListener> mOnUpdateListeners;
    private final CopyOnWriteArrayList<Animator.AnimatorListener> mAnimatorListeners;
    private final CopyOnWriteArrayList<RectFSpringAnim.RectFSpringAnimListener> mRectFSpringAnimListeners;
    /**
     * Each force holds final position, damping and stiffness for one property and is passed to the
     * matching SpringBundle below; while running, the update methods change only the forces' final
     * positions.
     */
    private final SpringForce mRectCenterXForce;
    private final SpringForce mRectCenterYForce;
    private final SpringForce mRectWidthForce;
    private final SpringForce mRectRatioForce;
    private final SpringForce mRadiusForce;
    private final SpringForce mAlphaForce;
    private final SpringBundle mCenterXBundle;
    private final SpringBundle mCenterYBundle;
    private final SpringBundle mWidthBundle;
    private final SpringBundle mRatioBundle;
    private final SpringBundle mRadiusBundle;
    private final SpringBundle mAlphaBundle;
    /**
     * Drives the six bundles registered in init; isRunning, endDirectly and startAllAnim consult
     * it.
     */
    private final MultiSpringDynamicAnimation mMultiSpringDynamicAnimation;
    private volatile boolean mIsSplitLaunchAnimation;
    /**
     * Set by setIconSpan and read only by the OPEN_APP case of setAnimParamByType; reset puts both
     * back to 1.
     */
    private int mIconXSpan = 1, mIconYSpan = 1;

    /**
     * Builds an instance without calling reset, so start and target rects are all zeros,
     * velocities are zero, no executor is set, and stiffness is the raw default, not scaled by the
     * duration ratio that reset applies.
     */
    public RectFSpringAnim() {
        this.mOnUpdateListeners = new ArrayList<>();
        this.mAnimatorListeners = new CopyOnWriteArrayList<>();
        this.mRectFSpringAnimListeners = new CopyOnWriteArrayList<>();
        this.mRectCenterXForce = new SpringForce();
        this.mRectCenterYForce = new SpringForce();
        this.mRectWidthForce = new SpringForce();
        this.mRectRatioForce = new SpringForce();
        this.mRadiusForce = new SpringForce();
        this.mAlphaForce = new SpringForce();
        this.mCenterXBundle = new SpringBundle("centerX", this.mRectCenterXForce);
        this.mCenterYBundle = new SpringBundle("centerY", this.mRectCenterYForce);
        this.mWidthBundle = new SpringBundle("Width", this.mRectWidthForce);
        this.mRatioBundle = new SpringBundle("Ratio", this.mRectRatioForce);
        this.mRadiusBundle = new SpringBundle("Radius", this.mRadiusForce);
        this.mAlphaBundle = new SpringBundle("Alpha", this.mAlphaForce);
        this.mMultiSpringDynamicAnimation = new MultiSpringDynamicAnimation();
        this.mCenterXDamping = 0.80F;
        this.mCenterYDamping = 0.80F;
        this.mWidthDamping = 0.80F;
        this.mRatioDamping = 0.80F;
        this.mRadiusDamping = 0.80F;
        this.mAlphaDamping = 0.99F;
        this.DEFAULT_CENTER_X_STIFFNESS = 200.0F;
        this.DEFAULT_CENTER_Y_STIFFNESS = 200.0F;
        this.DEFAULT_WIDTH_STIFFNESS = 200.0F;
        this.DEFAULT_RATIO_STIFFNESS = 400.0F;
        this.DEFAULT_RADIUS_STIFFNESS = 200.0F;
        this.DEFAULT_ALPHA_STIFFNESS = 400.0F;
        this.mCenterXStiffness = this.DEFAULT_CENTER_X_STIFFNESS;
        this.mCenterYStiffness = this.DEFAULT_CENTER_Y_STIFFNESS;
        this.mWidthStiffness = this.DEFAULT_WIDTH_STIFFNESS;
        this.mRatioStiffness = this.DEFAULT_RATIO_STIFFNESS;
        this.mRadiusStiffness = this.DEFAULT_RADIUS_STIFFNESS;
        this.mAlphaStiffness = this.DEFAULT_ALPHA_STIFFNESS;
        this.mCenterXMinVisibleChange = 0.1F;
        this.mCenterYMinVisibleChange = 0.1F;
        this.mWidthMinVisibleChange = 0.1F;
        this.mRatioMinVisibleChange = 0.001F;
        this.mTargetRect = new RectF();
        this.mDefaultRect = new RectF(0, 0, 100, 100);
        this.mStartAlpha = 1.0F;
        this.mEndAlpha = 1.0F;
        this.mMoveToTargetRectWhenAnimEnd = true;
        this.mPreviousRect = new RectF();
        this.mCurrentRect = new RectF();
        this.mProgressCalculateType = 1001;
        this.mIsConnectRemote = false;
        this.init();
    }

    /**
     * Same field setup as the no-argument constructor, then reset validates the rects, stores the
     * radius and alpha ends, scales stiffness and clears velocities; reset clears only this
     * class's listener lists, so the update and end listeners that init adds to the multi-spring
     * animation afterwards are unaffected.
     */
    public RectFSpringAnim(RectF startRect, RectF endRect, float startRadius, float endRadius, float startAlpha, float endAlpha) {
        this.mOnUpdateListeners = new ArrayList<>();
        this.mAnimatorListeners = new CopyOnWriteArrayList<>();
        this.mRectFSpringAnimListeners = new CopyOnWriteArrayList<>();
        this.mRectCenterXForce = new SpringForce();
        this.mRectCenterYForce = new SpringForce();
        this.mRectWidthForce = new SpringForce();
        this.mRectRatioForce = new SpringForce();
        this.mRadiusForce = new SpringForce();
        this.mAlphaForce = new SpringForce();
        this.mCenterXBundle = new SpringBundle("centerX", this.mRectCenterXForce);
        this.mCenterYBundle = new SpringBundle("centerY", this.mRectCenterYForce);
        this.mWidthBundle = new SpringBundle("Width", this.mRectWidthForce);
        this.mRatioBundle = new SpringBundle("Ratio", this.mRectRatioForce);
        this.mRadiusBundle = new SpringBundle("Radius", this.mRadiusForce);
        this.mAlphaBundle = new SpringBundle("Alpha", this.mAlphaForce);
        this.mMultiSpringDynamicAnimation = new MultiSpringDynamicAnimation();
        this.mCenterXDamping = 0.80F;
        this.mCenterYDamping = 0.80F;
        this.mWidthDamping = 0.80F;
        this.mRatioDamping = 0.80F;
        this.mRadiusDamping = 0.80F;
        this.mAlphaDamping = 0.99F;
        this.DEFAULT_CENTER_X_STIFFNESS = 200.0F;
        this.DEFAULT_CENTER_Y_STIFFNESS = 200.0F;
        this.DEFAULT_WIDTH_STIFFNESS = 200.0F;
        this.DEFAULT_RATIO_STIFFNESS = 400.0F;
        this.DEFAULT_RADIUS_STIFFNESS = 200.0F;
        this.DEFAULT_ALPHA_STIFFNESS = 400.0F;
        this.mCenterXStiffness = this.DEFAULT_CENTER_X_STIFFNESS;
        this.mCenterYStiffness = this.DEFAULT_CENTER_Y_STIFFNESS;
        this.mWidthStiffness = this.DEFAULT_WIDTH_STIFFNESS;
        this.mRatioStiffness = this.DEFAULT_RATIO_STIFFNESS;
        this.mRadiusStiffness = this.DEFAULT_RADIUS_STIFFNESS;
        this.mAlphaStiffness = this.DEFAULT_ALPHA_STIFFNESS;
        this.mCenterXMinVisibleChange = 0.1F;
        this.mCenterYMinVisibleChange = 0.1F;
        this.mWidthMinVisibleChange = 0.1F;
        this.mRatioMinVisibleChange = 0.001F;
        this.mTargetRect = new RectF();
        this.mDefaultRect = new RectF(0, 0, 100, 100);
        this.mStartAlpha = 1.0F;
        this.mEndAlpha = 1.0F;
        this.mMoveToTargetRectWhenAnimEnd = true;
        this.mPreviousRect = new RectF();
        this.mCurrentRect = new RectF();
        this.mProgressCalculateType = 1001;
        this.mIsConnectRemote = false;
        this.reset(startRect, endRect, startRadius, endRadius, startAlpha, endAlpha);
        this.init();
    }

    /**
     * Converts a response time into stiffness as (2π / response)²; a non-positive response is
     * replaced by 200. Example: 0.2 gives 2π / 0.2 ≈ 31.42, squared ≈ 986.96; 200 gives about
     * 0.00099. Calls from setAnimParam pass a response already scaled by getModifyResponse.
     */
    private float calculateStiffFromResponse(float responseTime) {
        if (responseTime <= 0.0F) {
            responseTime = 200.0F;
        }

        return (float) Math.pow(6.283185307179586 / (double) responseTime, 2.0);
    }

    /**
     * Builds a new instance starting at rectF with the given radius and alpha and ending at this
     * instance's target, end radius and end alpha, then copies this instance's velocities plus the
     * damping, stiffness and progress type of all six springs. Listeners, executor, minimum width,
     * minimum visible changes and flags come from the copy's own constructor, not from this
     * instance.
     */
    private RectFSpringAnim copyCurrentAnimState(RectF rectF, float radius, float alpha) {
        RectFSpringAnim copyRectSpringAnim = new RectFSpringAnim(rectF, this.mTargetRect, radius, this.mEndRadius, alpha, this.mEndAlpha);
        // The constructor's reset zeroed the copy's velocities, so this call is what carries the
        // current motion over.
        copyRectSpringAnim.setVelocity(this);
        copyRectSpringAnim.mCenterXDamping = this.mCenterXDamping;
        copyRectSpringAnim.mCenterXStiffness = this.mCenterXStiffness;
        copyRectSpringAnim.mCenterYDamping = this.mCenterYDamping;
        copyRectSpringAnim.mCenterYStiffness = this.mCenterYStiffness;
        copyRectSpringAnim.mWidthDamping = this.mWidthDamping;
        copyRectSpringAnim.mWidthStiffness = this.mWidthStiffness;
        copyRectSpringAnim.mRatioDamping = this.mRatioDamping;
        copyRectSpringAnim.mRatioStiffness = this.mRatioStiffness;
        copyRectSpringAnim.mRadiusDamping = this.mRadiusDamping;
        copyRectSpringAnim.mRadiusStiffness = this.mRadiusStiffness;
        copyRectSpringAnim.mAlphaDamping = this.mAlphaDamping;
        copyRectSpringAnim.mAlphaStiffness = this.mAlphaStiffness;
        copyRectSpringAnim.mProgressCalculateType = this.mProgressCalculateType;
        return copyRectSpringAnim;
    }

    /**
     * Only acts while started: sets mRequestEnd and asks the multi-spring animation to end. The
     * exception is passed to Log.i so the call stack appears in the log; nothing is thrown. Before
     * start or after the end callback it does nothing.
     */
    private void endDirectly() {
        if (this.mAnimsStarted) {
            this.mRequestEnd = true;
            Log.i("RectFSpringAnim", "endDirectly mRequestEnd end", new Exception());
            this.mMultiSpringDynamicAnimation.setEndRequested(true);
        }

    }

    /**
     * Progress by area: 1 minus the remaining area gap to the target over the total
     * start-to-target gap, unclamped. Example: start 100×100 (10000), target 200×200 (40000),
     * current 150×150 (22500) gives 1 − 17500 / 30000 ≈ 0.42. Equal start and target areas return
     * 1; a current area farther from the target than the start area gives a negative value.
     */
    private static float getAcreageProgress(RectF currRect, RectF startRect, RectF endRect) {
        float acreageTar = endRect.width() * endRect.height();
        float acreageStart = startRect.width() * startRect.height();
        float animAcreageSize1 = Math.abs(acreageTar - acreageStart);
        return animAcreageSize1 > 0.0F ? 1.0F - Math.abs(currRect.width() * currRect.height() - acreageTar) / animAcreageSize1 : 1.0F;
    }

    /**
     * Damping value from the setting key freeback_value, read with 90 as the second argument,
     * divided by 100, so a returned 90 yields 0.9; setAnimParamByType passes it as damping for
     * several springs.
     */
    public static float getFreeBackvalue() {

        return mods.getIntofSettings("freeback_value", 90) / 100.0F;
    }

    /**
     * Fallback velocities stored by setVelocity or carried in from another animation; a type
     * matching none of the six, including null, yields 0.
     */
    private float getInitVelocity(RectFSpringAnim.RectAnimType type) {
        if (type == RECT_CENTER_X) {
            return this.mLeftVelocity;
        } else if (type == RECT_CENTER_Y) {
            return this.mTopVelocity;
        } else if (type == RECT_WIDTH) {
            return this.mWidthVelocity;
        } else if (type == RECT_RATIO) {
            return this.mRatioVelocity;
        } else if (type == RADIUS) {
            return this.mRadiusVelocity;
        } else {
            return type == ALPHA ? this.mAlphaVelocity : 0.0F;
        }
    }

    /**
     * Response value from the setting key layericon_anim, read with 35 as the second argument,
     * divided by 100, so a returned 35 becomes 0.35 and is used as a response time in
     * setAnimParamByType.
     */
    public static float getLayerIconTime() {
        return mods.getIntofSettings("layericon_anim", 35) / 100.0F;
    }

    /**
     * Time scale from the setting key anim_time divided by 100 and squared into the response. With
     * 100 the response is unchanged; with 150 the scale is 1.5, so 0.2 becomes 0.45 and
     * calculateStiffFromResponse gives about 195 instead of about 987.
     */
    private float getModifyResponse(float responseTime) {
        float floatTimeScale = mods.getIntofSettings("anim_time", 100) / 100.0F;
        return responseTime * (floatTimeScale * floatTimeScale);
    }

    /**
     * The width form reads the spring's mCurrentWidth, while the area form reads mCurrentRect, so
     * it depends on onUpdate rebuilding mCurrentRect before calling this, which it does.
     */
    private float getProgress() {
        return this.mProgressCalculateType == 1001 ? getWidthProgress(this.mTargetRect, this.mStartRect, this.mCurrentWidth) : getAcreageProgress(this.mCurrentRect, this.mStartRect, this.mTargetRect);
    }

    /**
     * Reads the live velocity of a bundle, through getPropertyVelocity when this instance was
     * flagged by copyCurrentAnimNextState and through getVelocity otherwise. If the bundle returns
     * exactly 2.14748365E9F, the stored initial velocity for that property is used instead.
     */
    private float getPropertyVelocity(RectFSpringAnim.RectAnimType type, SpringBundle bundle) {
        float value;
        if (this.mIsCopyNextState) {
            value = bundle.getPropertyVelocity();
            Log.i("RectFSpringAnim", "getPropertyVelocity new, value = " + value);
        } else {
            value = bundle.getVelocity();
            Log.i("RectFSpringAnim", "getPropertyVelocity old, value = " + value);
        }
        return value != 2.14748365E9F ? value : this.getInitVelocity(type);
    }

    /**
     * Static form of getProgress for any current rect; with type 1001 only the widths of the three
     * rects matter.
     */
    public static float getRealProgress(RectF currRect, RectF mStartRect, RectF mTargetRect, int progressCalculateType) {
        return progressCalculateType == 1001 ? getWidthProgress(mTargetRect, mStartRect, currRect.width()) : getAcreageProgress(currRect, mStartRect, mTargetRect);
    }

    /**
     * Progress by width, clamped to [0, 1]. A current width beyond both ends counts as 1 when
     * growing and 0 when shrinking; below both ends it is the reverse; in between it is the
     * distance from the start width over the total change. Example: start 100, target 300: current
     * 200 gives 0.5, 350 gives 1, 50 gives 0. Shrinking from 300 to 100, current 200 gives 0.5.
     * Equal start, target and current widths leave progress at 1.
     */
    private static float getWidthProgress(RectF mTargetRect, RectF mStartRect, float currWidth) {
        float progress = 1.0F;
        float widthEnd = mTargetRect.width();
        float mWidthStart = mStartRect.width();
        float dWidth = Math.abs(widthEnd - mWidthStart);
        if (currWidth > mWidthStart && currWidth > widthEnd) {
            progress = widthEnd > mWidthStart ? 1.0F : 0.0F;
        } else if (!(currWidth < mWidthStart) || !(currWidth < widthEnd)) {
            if (dWidth != 0.0F) {
                progress = Math.abs(currWidth - mStartRect.width()) / dWidth;
            }
        } else {
            progress = widthEnd > mWidthStart ? 0.0F : 1.0F;
        }

        if (progress > 1.0F) {
            progress = 1.0F;
        }

        if (progress < 0.0F) {
            progress = 0.0F;
        }

        return progress;
    }

    /**
     * Registers the six bundles and the update and end listeners on the multi-spring animation;
     * each constructor calls it once, and each further call adds them again.
     */
    private void init() {
        this.mMultiSpringDynamicAnimation.addSpringBundle(this.mCenterXBundle);
        this.mMultiSpringDynamicAnimation.addSpringBundle(this.mCenterYBundle);
        this.mMultiSpringDynamicAnimation.addSpringBundle(this.mWidthBundle);
        this.mMultiSpringDynamicAnimation.addSpringBundle(this.mRatioBundle);
        this.mMultiSpringDynamicAnimation.addSpringBundle(this.mRadiusBundle);
        this.mMultiSpringDynamicAnimation.addSpringBundle(this.mAlphaBundle);
        this.mMultiSpringDynamicAnimation.addUpdateListener(new RectFSpringAnimUpdateListener(this));
        this.mMultiSpringDynamicAnimation.addEndListener(new RectFSpringAnimEndListener(this));
    }

    /**
     * Static entry that runs init on the given instance; each call registers the bundles and
     * listeners another time.
     */
    static void access$lambda$runInitAction(RectFSpringAnim anim) {
        anim.init();
    }

    /**
     * Update callback: copies every bundle value into the mCurrent* fields, lifting width to at
     * least mMinWidth, then onUpdate rebuilds the rect and notifies listeners. The animation
     * argument is not read.
     */
    void onInitAnimationUpdate(MultiSpringDynamicAnimation animation) {
            this.mCurrentCenterX = this.mCenterXBundle.getValue();
            this.mCurrentCenterY = this.mCenterYBundle.getValue();
            this.mCurrentWidth = Math.max(this.mWidthBundle.getValue(), this.mMinWidth);
            this.mCurrentRatio = this.mRatioBundle.getValue();
            this.mCurrentRadius = this.mRadiusBundle.getValue();
            this.mCurrentAlpha = this.mAlphaBundle.getValue();
            this.onUpdate();
    }

    /**
     * End callback: clears mAnimsStarted, so isRunning and isStart report false and onUpdate stops
     * emitting, then notifies Animator listeners with a null Animator and RectFSpringAnimListeners
     * with this instance. The canceled flag is not read here; cancel notifications come from
     * cancelDirectly.
     */
    void onInitAnimationEnd(MultiSpringDynamicAnimation animation, boolean canceled) {
            Log.i("RectFSpringAnim", "MultiSpringDynamicAnimation on end");
            this.mAnimsStarted = false;
            for (Animator.AnimatorListener listener : this.mAnimatorListeners) {
                listener.onAnimationEnd((Animator) null);
            }

            for (RectFSpringAnim.RectFSpringAnimListener listener : this.mRectFSpringAnimListeners) {
                listener.onAnimationEnd(this);
            }

    }

    /**
     * Seeds every spring from the start and target state and marks the animation started.
     * modifyStartRectAccordingVelocity has to run first, while mAnimsStarted is still false, since
     * it only acts then and every start value below reads the shifted mStartRect.
     */
    private void initAllAnimations() {
        this.modifyStartRectAccordingVelocity();
        float mStartWidth = this.mStartRect.width();
        float mStartHeight = this.mStartRect.height();
        this.mTargetAcreageSize = this.mTargetRect.width() * this.mTargetRect.height();
        float acreageStart = mStartWidth * mStartHeight;
        this.mAnimAcreageSize = Math.abs(this.mTargetAcreageSize - acreageStart);
        this.mCurrentCenterX = this.mStartRect.centerX();
        float finalPositionX = this.mTargetRect.centerX();
        // Center X spring: target center as final position, start center as start value,
        // mLeftVelocity as initial velocity, minimum visible change 0.1 unless changed.
        this.mRectCenterXForce.setFinalPosition(finalPositionX).setDampingRatio(this.mCenterXDamping).setStiffness(this.mCenterXStiffness);
        this.mCenterXBundle.setStartValue(this.mCurrentCenterX).setStartVelocity(this.mLeftVelocity).setMinimumVisibleChange(this.mCenterXMinVisibleChange);
        this.mCurrentCenterY = this.mStartRect.centerY();
        float finalPositionY = this.mTargetRect.centerY();
        this.mRectCenterYForce.setFinalPosition(finalPositionY).setDampingRatio(this.mCenterYDamping).setStiffness(this.mCenterYStiffness);
        this.mCenterYBundle.setStartValue(this.mCurrentCenterY).setStartVelocity(this.mTopVelocity).setMinimumVisibleChange(this.mCenterYMinVisibleChange);
        this.mCurrentWidth = this.mStartRect.width();
        float finalPositionWidth = this.mTargetRect.width();
        this.mRectWidthForce.setFinalPosition(finalPositionWidth).setDampingRatio(this.mWidthDamping).setStiffness(this.mWidthStiffness);
        this.mWidthBundle.setStartValue(this.mCurrentWidth).setStartVelocity(this.mWidthVelocity).setMinimumVisibleChange(this.mWidthMinVisibleChange);
        // Ratio is height over width; an empty start rect seeds ratio 0. Example: 200 wide and 400
        // tall gives 2.
        this.mCurrentRatio = 0.0F;
        if (!this.mStartRect.isEmpty()) {
            this.mCurrentRatio = this.mStartRect.height() / this.mStartRect.width();
        }

        float ratio = 0.0F;
        // An empty target gives final ratio 0, which makes the height 0; resetAnimValue normally
        // substitutes mDefaultRect for a target with non-positive size.
        if (!this.mTargetRect.isEmpty()) {
            ratio = this.mTargetRect.height() / this.mTargetRect.width();
        }

        this.mRectRatioForce.setFinalPosition(ratio).setDampingRatio(this.mRatioDamping).setStiffness(this.mRatioStiffness);
        this.mRatioBundle.setStartValue(this.mCurrentRatio).setMinimumVisibleChange(this.mRatioMinVisibleChange).setStartVelocity(this.mRatioVelocity);
        this.mCurrentRadius = (float) this.mStartRadius;
        this.mRadiusForce.setFinalPosition((float) this.mEndRadius).setDampingRatio(this.mRadiusDamping).setStiffness(this.mRadiusStiffness);
        // Radius uses a minimum visible change of 1 and alpha 0.05, coarser than the geometry
        // springs.
        this.mRadiusBundle.setStartValue(this.mCurrentRadius).setMinimumVisibleChange(1.0F).setStartVelocity(this.mRadiusVelocity);
        this.mCurrentAlpha = this.mStartAlpha;
        this.mAlphaForce.setFinalPosition(this.mEndAlpha).setDampingRatio(this.mAlphaDamping).setStiffness(this.mAlphaStiffness);
        this.mAlphaBundle.setStartValue(this.mCurrentAlpha).setMinimumVisibleChange(0.05F).setStartVelocity(this.mAlphaVelocity);
        // Bundles are initialised only after all start values, velocities and forces are set.
        this.initAllProperty();
        // Set before the start listeners run, so a listener calling isStart sees true; isRunning
        // also needs the multi-spring animation itself to be running.
        this.mAnimsStarted = true;
        for (Animator.AnimatorListener listener : this.mAnimatorListeners) {
            listener.onAnimationStart((Animator) null);
        }

        for (RectFSpringAnim.RectFSpringAnimListener listener : this.mRectFSpringAnimListeners) {
            listener.onAnimationStart(this);
        }

    }

    /**
     * Same order as registration in init.
     */
    private void initAllProperty() {
        this.mCenterXBundle.init();
        this.mCenterYBundle.init();
        this.mWidthBundle.init();
        this.mRatioBundle.init();
        this.mRadiusBundle.init();
        this.mAlphaBundle.init();
    }

    public boolean isAlreadyModifyStartRect() {
        return this.mAlreadyModifyStartRect;
    }

    /**
     * 根据最后一次速度，在半帧的时间内更改一下StartRect
     */
    private void modifyStartRectAccordingVelocity() {
        // Shifts the start rect forward by half a frame of the stored velocities, only before
        // start, only once, and only when a display is available. Example at 60 Hz: a frame is
        // 16.67 ms, so a left velocity of 1200 moves left by 1200 / 1000 × 16.67 / 2 = 10. Top,
        // width and ratio advance the same way, and the height is rebuilt as ratio × width; an
        // empty start uses ratio 1.
        if (!this.mAnimsStarted && !this.isAlreadyModifyStartRect() && RecentsModel.getInstance(Application.getLauncherApplication()).getDisplay() != null) {
            float referenceTime = (float) (1000 / RecentsModel.getInstance(Application.getLauncherApplication()).getDisplay().getRefreshRate());
            float startLeft = this.mStartRect.left + this.mLeftVelocity / 1000.0F * referenceTime / 2.0F;
            float startTop = this.mStartRect.top + this.mTopVelocity / 1000.0F * referenceTime / 2.0F;
            // Despite its name this holds the new width, and startBottom first holds the new
            // ratio, then the new height.
            float startRight = this.mStartRect.width() + this.mWidthVelocity / 1000.0F * referenceTime / 2.0F;
            float startBottom = 1.0F;
            if (!this.mStartRect.isEmpty()) {
                startBottom = this.mStartRect.height() / this.mStartRect.width() + this.mRatioVelocity / 1000.0F * referenceTime / 2.0F;
            }

            startBottom *= startRight;
            this.mStartRect.set(startLeft, startTop, startLeft + startRight, startTop + startBottom);
        }

    }

    /**
     * Emits only while started and, once an end is requested, only if mMoveToTargetRectWhenAnimEnd
     * is true. With no update listeners, mCurrentRect and mPreviousRect are not refreshed. Each
     * listener gets its own RectF copy, so keeping or changing it does not touch mCurrentRect.
     */
    private void onUpdate() {
        if (this.mAnimsStarted && (!this.isRequestEnd() || this.mMoveToTargetRectWhenAnimEnd)) {
            if (!this.mOnUpdateListeners.isEmpty()) {
                this.mPreviousRect.set(this.mCurrentRect);
                this.updateRect(this.mCurrentRect, this.mCurrentCenterX, this.mCurrentCenterY, this.mCurrentWidth, this.mCurrentRatio);
                for (RectFSpringAnim.OnUpdateListener listener : this.mOnUpdateListeners) {
                    listener.onUpdate(new RectF(this.mCurrentRect), this.getProgress(), this.mCurrentRadius, this.mCurrentAlpha);
                }
            }

        }
    }

    /**
     * Stores start and end values; a null startRect keeps the previous start rect. A target with
     * non-positive width or height becomes the 100 by 100 default rect, and mFirstEndRect records
     * the result. Velocities, stiffness and listeners are left alone here.
     */
    private void resetAnimValue(RectF startRect, RectF endRect, float startRadius, float endRadius, float startAlpha, float endAlpha) {
        if (startRect != null) {
            this.setStartRect(startRect);
        }

        this.mTargetRect.set(endRect);
        if (this.mTargetRect.height() <= 0.0F || this.mTargetRect.width() <= 0.0F) {
            Log.i("RectFSpringAnim", "RectFSpringAnim: mTargetRect is error   mTargetRect=" + this.mTargetRect);
            this.mTargetRect.set(this.mDefaultRect);
        }

        this.mFirstEndRect.set(this.mTargetRect);
        Log.i("RectFSpringAnim", "mTargetRect = " + this.mTargetRect);
        this.setStartRadius(startRadius);
        this.mEndRadius = endRadius;
        this.setStartAlpha(startAlpha);
        this.mEndAlpha = endAlpha;
    }

    /**
     * Stores damping and a stiffness derived from the scaled response for one property; the forces
     * only pick these up in initAllAnimations or updateSpringData. An unmatched type changes
     * nothing.
     */
    private void setAnimParam(RectFSpringAnim.RectAnimType type, float dampingRatio, float responseTime) {
        responseTime = this.getModifyResponse(responseTime);
        if (type == RECT_CENTER_X) {
            this.mCenterXDamping = dampingRatio;
            this.mCenterXStiffness = this.calculateStiffFromResponse(responseTime);
        } else if (type == RECT_CENTER_Y) {
            this.mCenterYDamping = dampingRatio;
            this.mCenterYStiffness = this.calculateStiffFromResponse(responseTime);
        } else if (type == RECT_WIDTH) {
            this.mWidthDamping = dampingRatio;
            this.mWidthStiffness = this.calculateStiffFromResponse(responseTime);
        } else if (type == RECT_RATIO) {
            this.mRatioDamping = dampingRatio;
            this.mRatioStiffness = this.calculateStiffFromResponse(responseTime);
        } else if (type == RADIUS) {
            this.mRadiusDamping = dampingRatio;
            this.mRadiusStiffness = this.calculateStiffFromResponse(responseTime);
        } else if (type == ALPHA) {
            this.mAlphaDamping = dampingRatio;
            this.mAlphaStiffness = this.calculateStiffFromResponse(responseTime);
        }

    }

    /**
     * Needs mLooperExecutor, which startInGestureThread and startInMainThread set. Springs are
     * seeded on the calling thread; the multi-spring animation starts directly when already on the
     * executor's looper and is handed to the executor otherwise.
     */
    private void startAllAnim() {
        this.initAllAnimations();
        if (this.mLooperExecutor.getHandler().getLooper().isCurrentThread()) {
            this.mMultiSpringDynamicAnimation.start();
        } else {
            this.mLooperExecutor.execute(this.mMultiSpringDynamicAnimation::start);
        }

    }

    /**
     * Starts a follow-on leg from the current target: the old target rect and end radius become
     * the new start, current alpha the new start alpha, and rectF, radius and alpha the new ends.
     * While running only the forces' final positions change, so the springs keep their current
     * values and velocities. Otherwise the current values jump to the new target and onUpdate is
     * called, which reaches listeners only while mAnimsStarted is set.
     */
    private void updateAllAnimEndDirectly(RectF rectF, float radius, float scaleRatio, float alpha, RectFSpringAnim.AnimType animType) {
        RectF startRect = new RectF(this.mTargetRect);
        float startRadius = this.mEndRadius;
        // Writes the new type's parameters to fields only; running forces keep their old damping
        // and stiffness unless updateSpringData is called.
        this.setAnimParamByType(animType);
        this.resetAnimValue(startRect, rectF, startRadius, radius, this.mCurrentAlpha, alpha);
        float mStartWidth = this.mStartRect.width();
        float mStartHeight = this.mStartRect.height();
        this.mTargetAcreageSize = this.mTargetRect.width() * this.mTargetRect.height();
        float acreageStart = mStartWidth * mStartHeight;
        this.mAnimAcreageSize = Math.abs(this.mTargetAcreageSize - acreageStart);
        float currentCenterX = this.mTargetRect.centerX();
        float currentCenterY = this.mTargetRect.centerY();
        float currentWidth = this.mTargetRect.width();
        Log.i("RectFSpringAnim", "updateAllAnimEndDirectly, centerX = " + currentCenterX + ", centerY = " + currentCenterY + ", width = " + currentWidth + ", rectF = " + rectF + ", radius = " + radius + ", alpha = " + alpha);
        float ratio = 0.0F;
        if (!this.mTargetRect.isEmpty()) {
            ratio = this.mTargetRect.height() / this.mTargetRect.width();
        }

        if (this.isRunning()) {
            this.mRectCenterXForce.setFinalPosition(currentCenterX);
            this.mRectCenterYForce.setFinalPosition(currentCenterY);
            this.mRectWidthForce.setFinalPosition(currentWidth);
            this.mRectRatioForce.setFinalPosition(ratio);
            this.mRadiusForce.setFinalPosition(radius);
            this.mAlphaForce.setFinalPosition(alpha);
        } else {
            this.mCurrentCenterX = currentCenterX;
            this.mCurrentCenterY = currentCenterY;
            this.mCurrentWidth = currentWidth;
            this.mCurrentRatio = ratio;
            this.mCurrentRadius = radius;
            this.mCurrentAlpha = alpha;
            this.onUpdate();
        }

    }

    /**
     * Retargets geometry only; radius, alpha and mFirstEndRect stay as they are, and the rect is
     * stored without the default-rect substitution resetAnimValue applies. Running springs get new
     * final positions; otherwise current values snap to the target and onUpdate is called.
     */
    private void updateEndRectFDirectly(RectF targetRect) {
        this.mTargetRect.set(targetRect);
        float currentCenterX = targetRect.centerX();
        float currentCenterY = targetRect.centerY();
        float currentWidth = targetRect.width();
        Log.i("RectFSpringAnim", "updateEndRectFDirectly, centerX = " + currentCenterX + ", centerY = " + currentCenterY + ", width = " + currentWidth + ", rectF = " + targetRect);
        float ratio = 0.0F;
        if (!targetRect.isEmpty()) {
            ratio = targetRect.height() / targetRect.width();
        }

        if (this.isRunning()) {
            this.mRectCenterXForce.setFinalPosition(currentCenterX);
            this.mRectCenterYForce.setFinalPosition(currentCenterY);
            this.mRectWidthForce.setFinalPosition(currentWidth);
            this.mRectRatioForce.setFinalPosition(ratio);
        } else {
            this.mCurrentCenterX = currentCenterX;
            this.mCurrentCenterY = currentCenterY;
            this.mCurrentWidth = currentWidth;
            this.mCurrentRatio = ratio;
            this.onUpdate();
        }

    }

    /**
     * Converts center, width and height-to-width ratio into edges. Example: center (100, 200),
     * width 50, ratio 2 gives height 100 and the rect 75, 150, 125, 250.
     */
    private void updateRect(RectF rectF, float centerX, float centerY, float width, float ratio) {
        rectF.left = centerX - width / 2.0F;
        float ratioHeight = ratio * width;
        rectF.top = centerY - ratioHeight / 2.0F;
        rectF.right = rectF.left + width;
        rectF.bottom = rectF.top + ratioHeight;
    }

    /**
     * Overloads are told apart by listener type; both target lists are CopyOnWriteArrayList, so a
     * listener may remove itself during a callback.
     */
    public void addAnimatorListener(Animator.AnimatorListener listener) {
        this.mAnimatorListeners.add(listener);
    }

    public void addAnimatorListener(RectFSpringAnim.RectFSpringAnimListener listener) {
        this.mRectFSpringAnimListeners.add(listener);
    }

    public void addOnUpdateListener(RectFSpringAnim.OnUpdateListener listener) {
        this.mOnUpdateListeners.add(listener);
    }

    /**
     * Acts once between resets and only after a start method has set an executor; otherwise it
     * returns without effect. It requests an end first, then delivers the cancel notifications on
     * the executor's looper, directly when already there.
     */
    public void cancel() {
        if (!this.mRequestCancel && this.mLooperExecutor != null) {
            this.mRequestCancel = true;
            end();
            if (this.mLooperExecutor.getHandler().getLooper().isCurrentThread()) {
                this.cancelDirectly();
            } else {
                this.mLooperExecutor.execute(this::cancelDirectly);
            }

        }
    }

    /**
     * Notifies Animator listeners with a null Animator, then RectFSpringAnimListeners; it neither
     * sets mRequestCancel nor requests an end, which cancel does before calling it.
     */
    public void cancelDirectly() {
        for (Animator.AnimatorListener listener : this.mAnimatorListeners) {
            listener.onAnimationCancel((Animator) null);
        }

        for (RectFSpringAnim.RectFSpringAnimListener listener : this.mRectFSpringAnimListeners) {
            listener.onAnimationCancel(this);
        }

    }

    public void clearAnimatorListener() {
        this.mAnimatorListeners.clear();
    }

    public void clearOnUpdateListener() {
        this.mOnUpdateListeners.clear();
    }

    public void clearRectFSpringAnimListener() {
        this.mRectFSpringAnimListeners.clear();
    }

    /**
     * 通过下一个时间点的值，copy 新的动画
     */
    public RectFSpringAnim copyCurrentAnimNextState() {
        // One refresh period in nanoseconds, with 90 Hz when no display is known: 1,000,000,000 /
        // 90 ≈ 11,111,111 ns, or 8,333,333 ns at 120 Hz. Each bundle is asked for its value one
        // such frame ahead, and the copy starts from that state.
        float finalFrameRate = 90;
        Display display = RecentsModel.getInstance(Application.getLauncherApplication()).getDisplay();
        if (display != null) {
            finalFrameRate = display.getRefreshRate();
        }
        long finalFrameTimeNanos = (long) (1000000000L / finalFrameRate);

        float centerX = mCenterXBundle.getNextValue(finalFrameTimeNanos);
        float centerY = mCenterYBundle.getNextValue(finalFrameTimeNanos);
        float width = mWidthBundle.getNextValue(finalFrameTimeNanos);
        float ratio = mRatioBundle.getNextValue(finalFrameTimeNanos);
        float radius = mRadiusBundle.getNextValue(finalFrameTimeNanos);
        float alpha = mAlphaBundle.getNextValue(finalFrameTimeNanos);

        Log.i("RectFSpringAnim", "copy, get next value , centerX" + centerX
                + ", centerY" + centerY + ", width" + width + ", ratio" + ratio + ", radius" + radius + ", alpha" + alpha
                + ", refreshRate" + finalFrameRate + ", time" + finalFrameTimeNanos
        );
        RectF postTarget = new RectF();

        updateRect(postTarget, centerX, centerY, width, ratio);
        // Flags this instance so the copy reads velocities through getPropertyVelocity and also
        // takes radius and alpha velocities; the flag stays set on this instance afterwards.
        mIsCopyNextState = true;
        RectFSpringAnim rectFSpringAnim = copyCurrentAnimState(postTarget, radius, alpha);
        // The start rect is already a frame ahead, so the copy must not shift it again in
        // modifyStartRectAccordingVelocity.
        rectFSpringAnim.setAlreadyModifyStartRect(true);
        return rectFSpringAnim;
    }

    /**
     * Copy starting from this instance's start rect, not its current rect, with the current radius
     * and alpha; velocities come through getVelocity unless copyCurrentAnimNextState flagged this
     * instance earlier.
     */
    public RectFSpringAnim copyCurrentAnimState() {
        return this.copyCurrentAnimState(this.mStartRect, this.mCurrentRadius, this.mCurrentAlpha);
    }

    /**
     * Reads mLooperExecutor without a null check, so it relies on a start method having run since
     * the last reset; the end request itself runs on the executor's looper.
     */
    public void end() {
        if (this.mLooperExecutor.getHandler().getLooper().isCurrentThread()) {
            this.endDirectly();
        } else {
            this.mLooperExecutor.execute(() -> this.endDirectly());
        }

    }

    /**
     * Fraction of the center X distance covered, unclamped, so overshoot exceeds 1. Example: start
     * 100, target 300, current 250 gives 0.75; equal start and target centers give 1.
     */
    public float getCenterXProgress() {
        return this.mTargetRect.centerX() - this.mStartRect.centerX() != 0.0F ? (this.mCurrentCenterX - this.mStartRect.centerX()) / (this.mTargetRect.centerX() - this.mStartRect.centerX()) : 1.0F;
    }

    public float getCurrentAlpha() {
        return this.mCurrentAlpha;
    }

    public float getCurrentRadius() {
        return this.mCurrentRadius;
    }

    /**
     * Returns the field itself, which onUpdate rebuilds in place on the next update.
     */
    public RectF getCurrentRectF() {
        return this.mCurrentRect;
    }

    public RectF getFirstTargetRect() {
        return this.mFirstEndRect;
    }

    public RectFSpringAnim.AnimType getLastAminType() {
        return this.mLastAminType;
    }

    public RectF getPreviousRect() {
        return this.mPreviousRect;
    }

    public int getProgressCalculateType() {
        return this.mProgressCalculateType;
    }

    /**
     * Returns the live field; changing it changes this animation's start state.
     */
    public RectF getStartRect() {
        return this.mStartRect;
    }

    public RectF getTargetRect() {
        return this.mTargetRect;
    }

    public boolean isCancelFinishAppToHome() {
        return this.mCancelFinishAppToHome;
    }

    /**
     * True when center X, center Y and width are each within factor times their minimum visible
     * change of the target; ratio, radius and alpha are not checked. Example: factor 10 with the
     * default 0.1 means within 1 of each.
     */
    public boolean isClosedToTarget(float factor) {
        return Math.abs(this.mCurrentCenterX - this.mTargetRect.centerX()) < this.mCenterXMinVisibleChange * factor && Math.abs(this.mCurrentCenterY - this.mTargetRect.centerY()) < this.mCenterYMinVisibleChange * factor && Math.abs(this.mCurrentWidth - this.mTargetRect.width()) < factor * this.mWidthMinVisibleChange;
    }

    public boolean isConnectRemote() {
        return this.mIsConnectRemote;
    }

    public boolean isFromRecent() {
        return this.mIsFromRecent;
    }

    public boolean isNeedUpdateTask() {
        return this.mIsNeedUpdateTask;
    }

    public boolean isOpenAnim() {
        return this.mIsOpenAnim;
    }

    public boolean isRequestCancel() {
        return this.mRequestCancel;
    }

    public boolean isRequestEnd() {
        return this.mRequestEnd;
    }

    /**
     * Needs both the start flag and the multi-spring animation running; the update methods use it
     * to choose between retargeting and snapping.
     */
    public boolean isRunning() {
        return this.mAnimsStarted && this.mMultiSpringDynamicAnimation.isRunning();
    }

    public boolean isSplitLaunchAnimation() {
        return this.mIsSplitLaunchAnimation;
    }

    public boolean isSkipCallExecuteFinish() {
        return this.mSkipCallExecuteFinish;
    }

    public boolean isStart() {
        return this.mAnimsStarted;
    }


    public void removeAnimatorListener(Animator.AnimatorListener listener) {
        this.mAnimatorListeners.remove(listener);
    }

    public void removeAnimatorListener(RectFSpringAnim.RectFSpringAnimListener listener) {
        this.mRectFSpringAnimListeners.remove(listener);
    }

    /**
     * Returns the instance to a fresh state for new start and end values. Stiffness becomes the
     * default divided by the squared duration ratio: a ratio of 1.5 turns 200 into 200 / 2.25 ≈
     * 88.9. Velocities, current values, request flags, damping, minimum visible changes, icon span
     * and progress type go back to defaults; all three listener lists are cleared and the executor
     * is dropped. mIsCopyNextState, mAlreadyModifyStartRect, mMinWidth and mLastAminType are not
     * touched.
     */
    public void reset(RectF startRect, RectF endRect, float startRadius, float endRadius, float startAlpha, float endAlpha) {
        this.resetAnimValue(startRect, endRect, startRadius, endRadius, startAlpha, endAlpha);
        double animDurationRatio = Math.pow(TransitionAnimDurationHelper.getInstance().getAnimDurationRatio(), 2.0D);
        this.mCenterXStiffness = (float) ((double) this.DEFAULT_CENTER_X_STIFFNESS / animDurationRatio);
        this.mCenterYStiffness = (float) ((double) this.DEFAULT_CENTER_Y_STIFFNESS / animDurationRatio);
        this.mWidthStiffness = (float) ((double) this.DEFAULT_WIDTH_STIFFNESS / animDurationRatio);
        this.mRatioStiffness = (float) ((double) this.DEFAULT_RATIO_STIFFNESS / animDurationRatio);
        this.mRadiusStiffness = (float) ((double) this.DEFAULT_RADIUS_STIFFNESS / animDurationRatio);
        this.mAlphaStiffness = (float) ((double) this.DEFAULT_ALPHA_STIFFNESS / animDurationRatio);
        this.mLeftVelocity = 0.0F;
        this.mTopVelocity = 0.0F;
        this.mWidthVelocity = 0.0F;
        this.mRatioVelocity = 0.0F;
        this.mRadiusVelocity = 0.0F;
        this.mAlphaVelocity = 0.0F;
        this.mPreviousRect.setEmpty();
        this.clearOnUpdateListener();
        this.clearAnimatorListener();
        this.clearRectFSpringAnimListener();
        this.mCurrentCenterX = 0.0F;
        this.mCurrentCenterY = 0.0F;
        this.mCurrentWidth = 0.0F;
        this.mCurrentRatio = 0.0F;
        this.mCurrentRadius = 0.0F;
        this.mCurrentAlpha = 0.0F;
        this.mAnimsStarted = false;
        this.mRequestCancel = false;
        this.mRequestEnd = false;
        this.mCenterXDamping = 0.80F;
        this.mCenterYDamping = 0.80F;
        this.mWidthDamping = 0.80F;
        this.mRatioDamping = 0.80F;
        this.mRadiusDamping = 0.80F;
        this.mAlphaDamping = 0.99F;
        this.mCenterXMinVisibleChange = 0.1F;
        this.mCenterYMinVisibleChange = 0.1F;
        this.mWidthMinVisibleChange = 0.1F;
        this.mRatioMinVisibleChange = 0.001F;
        this.mIconXSpan = 1;
        this.mIconYSpan = 1;
        this.mMoveToTargetRectWhenAnimEnd = true;
        this.mLooperExecutor = null;
        this.mProgressCalculateType = 1001;
        this.mIsConnectRemote = false;
    }

    public void setAlreadyModifyStartRect(boolean alreadyModifyStartRect) {
        this.mAlreadyModifyStartRect = alreadyModifyStartRect;
    }

    /**
     * Records the type and writes damping and response-derived stiffness for the springs its case
     * lists; properties a case omits keep earlier values, and NONE, FINISH_TO_NEXT_TASK,
     * ENTER_RECENTS, ENTER_RECENTS_LOCK_TASK and OPEN_APP_MIUI change nothing. Example:
     * CLOSE_APP_TO_HOME with freeback 0.9 and time scale 1 gives damping 0.9 and stiffness ≈ 987
     * for all six. A null type throws NullPointerException at the switch.
     */
    public void setAnimParamByType(RectFSpringAnim.AnimType animType) {
        this.mLastAminType = animType;
        Log.i("RectFSpringAnim", "setAnimParamByType = " + animType);
        // Both settings are read on every call, even when the chosen case uses neither.
        float layerIconTime = getLayerIconTime();
        float freeBackVal = getFreeBackvalue();
        switch (animType) {
            case EXPAND_TO_HOME:
            case CLOSE_APP_TO_HOME:
                this.setAnimParam(RECT_CENTER_X, freeBackVal, 0.2F);
                this.setAnimParam(RECT_CENTER_Y, freeBackVal, 0.2F);
                this.setAnimParam(RECT_WIDTH, freeBackVal, 0.2F);
                this.setAnimParam(RECT_RATIO, freeBackVal, 0.2F);
                this.setAnimParam(RADIUS, freeBackVal, 0.2F);
                this.setAnimParam(ALPHA, freeBackVal, 0.2F);
                break;

            case OPEN_APP:
                // Device checks run in order, so a device matching the first check takes that
                // branch whatever its animation rate.
                if (DeviceLevelUtils.isLowLevelOrLiteDeviceOrSpecialDevice()) {
                    this.setAnimParam(RECT_CENTER_X, 0.99F, 0.18F);
                    this.setAnimParam(RECT_CENTER_Y, 0.99F, 0.18F);
                    this.setAnimParam(RECT_WIDTH, 0.99F, 0.18F);
                    this.setAnimParam(RECT_RATIO, 0.99F, 0.18F);
                    this.setAnimParam(RADIUS, 0.99F, 0.225F);
                    this.setAnimParam(ALPHA, 0.99F, 0.135F);
                } else if (DeviceLevelUtils.isHighAnimationRate()) {
                    // On a large fold screen with icon span 1 by 2, center X (0.3), ratio and
                    // radius (0.25) get shorter responses than the 0.33 used otherwise.
                    if (DeviceConfig.isInFoldDeviceLargeScreen(Application.getInstance()) && mIconXSpan == 1 && mIconYSpan == 2) {
                        this.setAnimParam(RECT_CENTER_X, 1.0F, 0.3F);
                        this.setAnimParam(RECT_CENTER_Y, 1.0F, 0.33F);
                        this.setAnimParam(RECT_WIDTH, 1.0F, 0.33F);
                        this.setAnimParam(RECT_RATIO, 1.0F, 0.25F);
                        this.setAnimParam(RADIUS, 1.0F, 0.25F);
                        this.setAnimParam(ALPHA, 1.0F, 0.2F);
                    } else {
                        this.setAnimParam(RECT_CENTER_X, 1.0F, 0.33F);
                        this.setAnimParam(RECT_CENTER_Y, 1.0F, 0.33F);
                        this.setAnimParam(RECT_WIDTH, 1.0F, 0.33F);
                        this.setAnimParam(RECT_RATIO, 1.0F, 0.33F);
                        this.setAnimParam(RADIUS, 1.0F, 0.33F);
                        this.setAnimParam(ALPHA, 1.0F, 0.2F);
                    }
                } else if (DeviceLevelUtils.isLowAnimationRate()) {
                    this.setAnimParam(RECT_CENTER_X, 0.99F, 0.2F);
                    this.setAnimParam(RECT_CENTER_Y, 0.99F, 0.2F);
                    this.setAnimParam(RECT_WIDTH, 0.99F, 0.26F);
                    this.setAnimParam(RECT_RATIO, 0.99F, 0.22F);
                    this.setAnimParam(RADIUS, 0.99F, 0.18F);
                    this.setAnimParam(ALPHA, 0.99F, 0.15F);
                } else {
                    this.setAnimParam(RECT_CENTER_X, 0.99F, 0.26F);
                    this.setAnimParam(RECT_CENTER_Y, 0.99F, 0.26F);
                    this.setAnimParam(RECT_WIDTH, 0.99F, 0.33F);
                    this.setAnimParam(RECT_RATIO, 0.99F, 0.31F);
                    this.setAnimParam(RADIUS, 0.99F, 0.25F);
                    this.setAnimParam(ALPHA, 0.99F, 0.15F);
                }
                break;

            // Only the four geometry springs change here; radius and alpha keep their earlier
            // parameters.
            case OPEN_APP_LAYERICON:
                this.setAnimParam(RECT_CENTER_X, freeBackVal, 0.27F);
                this.setAnimParam(RECT_CENTER_Y, freeBackVal, 0.27F);
                this.setAnimParam(RECT_WIDTH, 0.99F, 0.36F);
                this.setAnimParam(RECT_RATIO, 0.99F, 0.36F);
                break;

            case ENTER_RECENTS_LAYERICON:
                this.setAnimParam(RECT_CENTER_X, freeBackVal, 0.4F);
                this.setAnimParam(RECT_CENTER_Y, freeBackVal, 0.4F);
                this.setAnimParam(RECT_WIDTH, freeBackVal, 0.4F);
                this.setAnimParam(RECT_RATIO, 0.97F, layerIconTime);
                this.setAnimParam(RADIUS, freeBackVal, 0.4F);
                this.setAnimParam(ALPHA, freeBackVal, 0.4F);
                break;

            case OPEN_RECENTS:
                if (DeviceLevelUtils.isLowLevelOrLiteDeviceOrSpecialDevice()) {
                    this.setAnimParam(RECT_CENTER_X, 0.99F, 0.405F);
                    this.setAnimParam(RECT_CENTER_Y, 0.99F, 0.405F);
                    this.setAnimParam(RECT_WIDTH, 0.99F, 0.405F);
                    this.setAnimParam(RADIUS, 0.99F, 0.405F);
                    this.setAnimParam(RECT_RATIO, 0.99F, 0.405F);
                    this.setAnimParam(ALPHA, 0.99F, 0.315F);
                } else if (DeviceLevelUtils.isHighAnimationRate()) {
                    this.setAnimParam(RECT_CENTER_X, 0.88F, 0.46F);
                    this.setAnimParam(RECT_CENTER_Y, 0.88F, 0.46F);
                    this.setAnimParam(RECT_WIDTH, 0.85F, 0.46F);
                    this.setAnimParam(RECT_RATIO, 1.0F, layerIconTime);
                    this.setAnimParam(RADIUS, 1.0F, layerIconTime);
                    this.setAnimParam(ALPHA, 1.0F, 0.4F);
                } else if (DeviceLevelUtils.isLowAnimationRate()) {
                    this.setAnimParam(RECT_CENTER_X, 0.98F, 0.32F);
                    this.setAnimParam(RECT_CENTER_Y, 0.98F, 0.32F);
                    this.setAnimParam(RECT_WIDTH, freeBackVal, 0.34F);
                    this.setAnimParam(RECT_RATIO, 0.95F, 0.3F);
                    this.setAnimParam(RADIUS, 0.99F, 0.15F);
                    this.setAnimParam(ALPHA, 0.99F, 0.34F);
                } else {
                    this.setAnimParam(RECT_CENTER_X, 0.95F, 0.38F);
                    this.setAnimParam(RECT_CENTER_Y, 0.95F, 0.38F);
                    this.setAnimParam(RECT_WIDTH, freeBackVal, 0.42F);
                    this.setAnimParam(RECT_RATIO, 0.95F, layerIconTime);
                    this.setAnimParam(RADIUS, 0.99F, 0.15F);
                    this.setAnimParam(ALPHA, 0.99F, 0.4F);
                }
                break;

            case ENTER_SETTINGS:
                this.setAnimParam(RECT_CENTER_X, 0.95F, 0.378F);
                this.setAnimParam(RECT_CENTER_Y, 0.95F, 0.378F);
                this.setAnimParam(RECT_WIDTH, freeBackVal, 0.405F);
                this.setAnimParam(RECT_RATIO, 0.95F, 0.333F);
                this.setAnimParam(RADIUS, 0.99F, 0.18F);
                this.setAnimParam(ALPHA, 0.99F, 0.378F);
                break;

            // CHANGE_TO_NEXT_TASK and FLOAT_DRAG_LAUNCH also leave radius and alpha untouched.
            case CHANGE_TO_NEXT_TASK:
                this.setAnimParam(RECT_CENTER_X, 0.99F, 0.315F);
                this.setAnimParam(RECT_CENTER_Y, 0.99F, 0.315F);
                this.setAnimParam(RECT_WIDTH, 0.99F, 0.315F);
                this.setAnimParam(RECT_RATIO, 0.99F, 0.315F);
                break;

            case FLOAT_DRAG_LAUNCH:
                this.setAnimParam(RECT_CENTER_X, 0.99F, 0.18F);
                this.setAnimParam(RECT_CENTER_Y, 0.99F, 0.18F);
                this.setAnimParam(RECT_WIDTH, 0.99F, 0.18F);
                this.setAnimParam(RECT_RATIO, 0.99F, 0.18F);
                break;

            default:
                break;
        }

    }

    public void setCancelFinishAppToHome(boolean cancelFinishAppToHome) {
        Log.i("RectFSpringAnim", "setCancelFinishAppToHome = " + cancelFinishAppToHome);
        this.mCancelFinishAppToHome = cancelFinishAppToHome;
    }

    /**
     * Only read by the OPEN_APP case of setAnimParamByType, so it takes effect when set before
     * that call.
     */
    public void setIconSpan(int x, int y) {
        mIconXSpan = x;
        mIconYSpan = y;
    }

    public void setIsConnectRemote(boolean isConnectRemote) {
        mIsConnectRemote = isConnectRemote;
        Log.d("RectFSpringAnim", "setIsConnectRemote mIsConnectRemote:" + mIsConnectRemote);
    }

    public void setIsFromRecent(boolean isFromRecent) {
        this.mIsFromRecent = isFromRecent;
    }

    public void setIsOpenAnim(boolean openAnim) {
        this.mIsOpenAnim = openAnim;
    }

    public void setIsSplitLaunchAnimation(boolean splitLaunchAnimation) {
        mIsSplitLaunchAnimation = splitLaunchAnimation;
    }

    /**
     * Applied only to spring updates in onInitAnimationUpdate, not to the start width or to values
     * set by the snapping update paths.
     */
    public void setMiniWidth(float miniWidth) {
        this.mMinWidth = miniWidth;
    }

    public void setMoveToTargetRectWhenAnimEnd(boolean moveToTargetRectWhenAnimEnd) {
        this.mMoveToTargetRectWhenAnimEnd = moveToTargetRectWhenAnimEnd;
    }

    public void setNeedUpdateTask(boolean needUpdateTask) {
        this.mIsNeedUpdateTask = needUpdateTask;
    }

    /**
     * 1001 means width progress; any other value means area progress.
     */
    public void setProgressCalculateType(int progressCalculateType) {
        this.mProgressCalculateType = progressCalculateType;
    }

    public void setSkipCallExecuteFinish(boolean skipCallExecuteFinish) {
        this.mSkipCallExecuteFinish = skipCallExecuteFinish;
    }

    /**
     * Takes effect when initAllAnimations next seeds the alpha spring.
     */
    public void setStartAlpha(float startAlpha) {
        this.mStartAlpha = startAlpha;
    }

    public void setStartRadius(float startRadius) {
        this.mStartRadius = startRadius;
    }

    /**
     * The current rect keeps the given rect even when the start rect falls back to the 100 by 100
     * default.
     */
    public void setStartRect(RectF rectF) {
        Log.i("RectFSpringAnim", "setStartRect = " + rectF);
        this.mStartRect.set(rectF);
        this.mCurrentRect.set(rectF);
        if (this.mStartRect.height() <= 0.0F || this.mStartRect.width() <= 0.0F) {
            Log.e("RectFSpringAnim", "RectFSpringAnim: mStartRect is error   mStartRect=" + this.mStartRect);
            this.mStartRect.set(this.mDefaultRect);
        }

    }

    /**
     * Initial velocities for the four geometry springs, used by modifyStartRectAccordingVelocity
     * and when initAllAnimations seeds the springs; radius and alpha velocities are left as they
     * are.
     */
    public void setVelocity(float leftVelocity, float topVelocity, float widthVelocity, float ratioVelocity) {
        Log.i("RectFSpringAnim", "setVelocity leftVelocity = " + leftVelocity + ", topVelocity = " + topVelocity + ", widthVelocity = " + widthVelocity + ", ratioVelocity = " + ratioVelocity);
        this.mLeftVelocity = leftVelocity;
        this.mTopVelocity = topVelocity;
        this.mWidthVelocity = widthVelocity;
        this.mRatioVelocity = ratioVelocity;
    }

    /**
     * Takes each property's live velocity from another animation, falling back per
     * getPropertyVelocity to that animation's stored velocity. Radius and alpha velocities are
     * copied only when the other animation was flagged by copyCurrentAnimNextState; a null
     * argument changes nothing.
     */
    public void setVelocity(RectFSpringAnim lastAnimation) {
        if (lastAnimation != null) {
            this.mLeftVelocity = lastAnimation.getPropertyVelocity(RECT_CENTER_X, lastAnimation.mCenterXBundle);
            this.mTopVelocity = lastAnimation.getPropertyVelocity(RECT_CENTER_Y, lastAnimation.mCenterYBundle);
            this.mWidthVelocity = lastAnimation.getPropertyVelocity(RECT_WIDTH, lastAnimation.mWidthBundle);
            this.mRatioVelocity = lastAnimation.getPropertyVelocity(RECT_RATIO, lastAnimation.mRatioBundle);
            if (lastAnimation.mIsCopyNextState) {
                this.mRadiusVelocity = lastAnimation.getPropertyVelocity(RADIUS, lastAnimation.mRadiusBundle);
                this.mAlphaVelocity = lastAnimation.getPropertyVelocity(ALPHA, lastAnimation.mAlphaBundle);
            }
            Log.i("RectFSpringAnim", "setVelocity, mLeftVelocity = " + this.mLeftVelocity + ", mTopVelocity = " + this.mTopVelocity + ", mWidthVelocity = " + this.mWidthVelocity + ", mRatioVelocity = " + this.mRatioVelocity + ", mIsCopyNextState = " + this.mIsCopyNextState + ", mRadiusVelocity = " + this.mRadiusVelocity + ", mAlphaVelocity = " + this.mAlphaVelocity);
        }

    }

    /**
     * The executor is set before startAllAnim because it reads the executor's looper.
     */
    public void startInGestureThread() {
        Log.i("RectFSpringAnim", "startInGestureThread");
        this.mLooperExecutor = TouchInteractionService.GESTURE_EXECUTOR;
        this.startAllAnim();
    }

    public void startInMainThread() {
        this.mLooperExecutor = TouchInteractionService.MAIN_THREAD_EXECUTOR;
        this.startAllAnim();
    }

    /**
     * Runs updateAllAnimEndDirectly on the executor's looper when called from another thread; with
     * no executor, as before start or after reset, it runs on the calling thread.
     */
    public void updateAllAnimValues(RectF rectF, float radius, float scaleRatio, float alpha, RectFSpringAnim.AnimType animType) {
        if (this.mLooperExecutor != null && this.mLooperExecutor.getHandler() != null && !this.mLooperExecutor.getHandler().getLooper().isCurrentThread()) {
            this.mLooperExecutor.execute(() -> this.updateAllAnimEndDirectly(rectF, radius, scaleRatio, alpha, animType));
        } else {
            this.updateAllAnimEndDirectly(rectF, radius, scaleRatio, alpha, animType);
        }

    }

    /**
     * Same thread routing as updateAllAnimValues.
     */
    public void updateEndRectF(RectF targetRect) {
        if (this.mLooperExecutor != null && this.mLooperExecutor.getHandler() != null && !this.mLooperExecutor.getHandler().getLooper().isCurrentThread()) {
            this.mLooperExecutor.execute(() -> this.updateEndRectFDirectly(targetRect));
        } else {
            this.updateEndRectFDirectly(targetRect);
        }

    }

    /**
     * Pushes stored damping and stiffness into the six forces without touching final positions or
     * velocities, so parameters set by setAnimParamByType reach springs that are already running.
     */
    public void updateSpringData() {
        this.mRectCenterXForce.setDampingRatio(this.mCenterXDamping).setStiffness(this.mCenterXStiffness);
        this.mRectCenterYForce.setDampingRatio(this.mCenterYDamping).setStiffness(this.mCenterYStiffness);
        this.mRectWidthForce.setDampingRatio(this.mWidthDamping).setStiffness(this.mWidthStiffness);
        this.mRectRatioForce.setDampingRatio(this.mRatioDamping).setStiffness(this.mRatioStiffness);
        this.mRadiusForce.setDampingRatio(this.mRadiusDamping).setStiffness(this.mRadiusStiffness);
        this.mAlphaForce.setDampingRatio(this.mAlphaDamping).setStiffness(this.mAlphaStiffness);
    }

    /**
     * Selects which spring setAnimParam and getInitVelocity address.
     */
    public static enum RectAnimType {
        RECT_CENTER_X,
        RECT_CENTER_Y,
        RECT_WIDTH,
        RECT_RATIO,
        RADIUS,
        ALPHA;

        private RectAnimType() {
        }
    }

    /**
     * Motion profiles chosen in setAnimParamByType; values without a case there leave the
     * parameters unchanged.
     */
    public static enum AnimType {
        NONE,
        ENTER_SETTINGS,
        OPEN_APP,
        FLOAT_DRAG_LAUNCH,
        CHANGE_TO_NEXT_TASK,
        FINISH_TO_NEXT_TASK,
        EXPAND_TO_HOME,
        CLOSE_APP_TO_HOME,
        OPEN_RECENTS,
        ENTER_RECENTS,
        ENTER_RECENTS_LOCK_TASK,
        ENTER_RECENTS_LAYERICON,
        OPEN_APP_MIUI,
        OPEN_APP_LAYERICON;

        private AnimType() {
        }
    }

    /**
     * End comes from the multi-spring end callback and cancel from cancelDirectly, each receiving
     * this instance.
     */
    public interface RectFSpringAnimListener {
        void onAnimationStart(RectFSpringAnim rectFSpringAnim);

        void onAnimationEnd(RectFSpringAnim rectFSpringAnim);

        void onAnimationCancel(RectFSpringAnim rectFSpringAnim);
    }

    /**
     * Called from onUpdate with a fresh RectF, the progress from getProgress, and the current
     * radius and alpha.
     */
    public interface OnUpdateListener {
        void onUpdate(RectF rectF, float progress, float radius, float alpha);
    }
}
