/*
 * Watches touches passing through the launcher layout and turns a long single-finger vertical drag
 * into a pull on a top or bottom edge effect, then leaves the intercept decision to the parent
 * class. refreshSettings chooses the effect types from the gesture settings, and setEdgeEffect
 * builds them. onInterceptTouchEvent picks the active effect by drag direction and feeds it the
 * travel, and draw paints it each frame until it finishes. The per-gesture mIsForbidden flag
 * blocks effects when a child disallows interception, when the press lands in the bottom gesture
 * strip, or when the start conditions fail during a move.
 */
package com.miui.home.launcher.search;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.ApplicationConfig;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.InternationalGlobalSearchUtil;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.ScreenView;
import com.miui.home.launcher.search.SearchEdgeEffect.Type;
import com.miui.home.launcher.util.ViewDarkModeHelper;
import com.miui.home.settings.LauncherGestureController;
import com.miui.launcher.views.LauncherFrameLayout;

import miuix.os.Build;

public class SearchEdgeLayout extends LauncherFrameLayout implements ViewDarkModeHelper.DarkModeChangeListener {

    private Launcher mLauncher;
    /**
     * Effect chosen for the current or last drag; it stays set after release so draw can keep
     * animating it until it reports finished.
     */
    private SearchEdgeEffect mActiveEffect;
    private SearchEdgeEffect mTopEffect;
    private SearchEdgeEffect mBottomEffect;

    private VelocityTracker mVelocityTracker;
    /**
     * Y of the ACTION_DOWN; deltas are measured from here rather than from the previous move, so
     * onPull gets total travel.
     */
    private int mLastMotionY;
    /**
     * Ten times the base touch slop, so a drag must go well past the normal scroll threshold
     * before an effect starts.
     */
    private int mTouchSlop;
    /**
     * Height of the bottom strip where, with full-screen gestures, a press never starts an effect.
     */
    private float mInvalidateBottomAreaHeight;
    private boolean mIsDragging;
    /**
     * Once set, it blocks effects for the rest of the gesture; it is reset on up or cancel.
     */
    private boolean mIsForbidden;

    private final ViewDarkModeHelper mDarkModeHelper;

    public SearchEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = Launcher.getLauncher(this);
        mDarkModeHelper = new ViewDarkModeHelper(this);
        // Needed so draw() runs and the effect can paint over the children.
        setWillNotDraw(false);
        mTouchSlop = ScreenView.VIEW_CONFIGURATION_TOUCH_SLOP * 10;
        mInvalidateBottomAreaHeight = context.getResources().getDimension(R.dimen.edge_effect_invalidate_bottom_areas_height);
    }

    private void finish(SearchEdgeEffect finishEdgeEffect) {
        if (finishEdgeEffect != null) {
            finishEdgeEffect.finish();
        }
    }

    /**
     * Finishes the old effects before replacing them, so no animation is left running on a
     * discarded object. In drawer mode no bottom effect is built, so an upward drag never reaches
     * one.
     */
    private void setEdgeEffect(Type topEffectType, Type bottomEffectType) {
        finish(mTopEffect);
        finish(mBottomEffect);
        mTopEffect = topEffectType.createEdgeEffect(getContext(), SearchEdgeEffect.Position.TOP, getWidth(), getHeight());
        if (mLauncher.isDrawerMode()) {
            mBottomEffect = null;
        }else {
            mBottomEffect = bottomEffectType.createEdgeEffect(getContext(), SearchEdgeEffect.Position.BOTTOM, getWidth(), getHeight());
        }
    }

    public boolean isBottomSearchEnable() {
        return mBottomEffect != null;
    }

    public boolean isBottomGlobalSearchEnable() {
        // With the list-style setting, the gesture controller decides; otherwise both device flags
        // must be on.
        if (useListSlidingSetting()) {
            return mLauncher.getLauncherGestureController().slideUpIsSearch();
        } else {
            return DeviceConfig.isGlobalSearchEnable(Application.getInstance()) && DeviceConfig.isGlobalSearchBottomEffectEnable(Application.getInstance());
        }
    }

    public boolean isSearchEdgeShowing() {
        return mActiveEffect != null && !mActiveEffect.isFinish();
    }

    public boolean isTopSearchEnable() {
        return mTopEffect != null;
    }

    private void setSize(SearchEdgeEffect edgeEffect) {
        if (edgeEffect != null) {
            edgeEffect.setSize(getWidth(), getHeight());
        }
    }

    public void refreshSettings() {
        LauncherGestureController gestureController = mLauncher.getLauncherGestureController();
        Type bottomEffectType;
        // Search on swipe-up overrides every other bottom option. The build variant then chooses
        // between a content-centre effect and a feed effect, and each falls back to Type.NULL when
        // it is unsupported.
        if (gestureController.slideUpIsSearch()) {
            bottomEffectType = Type.SEARCH;
        } else {
            if (Build.IS_MMETMA_LAUNCHER) {
                if (gestureController.isSlideUpContentCenter() && InternationalGlobalSearchUtil.isSupportSlideUpContentCenter()) {
                    bottomEffectType = Type.CONTENT;
                } else {
                    bottomEffectType = Type.NULL;
                }
            } else {
                if (gestureController.isSupportGestureOpenHomeFeed()) {
                    bottomEffectType = Type.FEED;
                } else {
                    bottomEffectType = Type.NULL;
                }
            }
        }

        Type topEffectType;
        if (gestureController.isPullDownSearch()) {
            topEffectType = Type.SEARCH;
        } else {
            topEffectType = Type.NULL;
        }
        setEdgeEffect(topEffectType, bottomEffectType);
    }

    public static boolean showCheckSlidingSetting() {
        // True only when the list setting is not used, so the checkbox and list setting styles are
        // never offered together.
        return !useListSlidingSetting() && Build.IS_MMETMA_LAUNCHER && InternationalGlobalSearchUtil.showSlideUpCheckboxSetting();
    }

    public static boolean useListSlidingSetting() {
        // An installed feed forces the list setting; otherwise the build variant picks between the
        // search util and a boolean resource.
        return ApplicationConfig.isFeedInstalled() || (Build.IS_MMETMA_LAUNCHER ? InternationalGlobalSearchUtil.showSlideUpListSetting() : Application.getInstance().getResources().getBoolean(R.bool.config_use_list_sliding_setting));
    }

    @Override
    public void onDarkModeChanged(boolean darkMode) {
        // Forwards to each existing effect and skips any that are missing.
        if (mTopEffect != null) {
            mTopEffect.onDarkModeChanged(darkMode);
        }
        if (mBottomEffect != null) {
            mBottomEffect.onDarkModeChanged(darkMode);
        }
    }

    public void refreshSize() {
        setSize(mTopEffect);
        setSize(mBottomEffect);
    }

    public void finish() {
        finish(mTopEffect);
        finish(mBottomEffect);
    }

    public void endDrag(int velocityY) {
        // Clears dragging first, then hands the velocity to the active effect's release; callers
        // pass 0 when the drag is cut short.
        mIsDragging = false;
        if (mActiveEffect != null) {
            mActiveEffect.onRelease(velocityY);
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private boolean canShowSearchEffect() {
        // Effects start only on an unlocked, non-editing workspace that allows them while the
        // launcher is in the NORMAL state.
        return mLauncher != null && mLauncher.getWorkspace() != null && mLauncher.getWorkspace().canShowSearchEffect() && !mLauncher.isWorkspaceLocked() && !mLauncher.isInEditing() && mLauncher.isInState(LauncherState.NORMAL);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A child claiming the gesture ends a running drag with zero velocity, or, before any drag
        // starts, blocks one for the rest of the gesture.
        if (disallowIntercept) {
            if (mIsDragging) {
                this.endDrag(0);
            } else {
                mIsForbidden = true;
            }
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Runs before the switch, so a DOWN event is never kept: either no tracker exists yet or
        // clear() drops it, and velocity comes from MOVE and UP samples.
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(event);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastMotionY = (int) event.getY();

                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }
                // With full-screen gestures, a press inside the bottom strip is blocked; for
                // example, height 2400 and a strip of 100 block any press below y 2300.
                mIsForbidden = DeviceConfig.usingFsGesture() && mLastMotionY > getHeight() - mInvalidateBottomAreaHeight;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!mIsForbidden) {
                    // A drag already in progress always continues. A new one needs one pointer, an
                    // allowed launcher state and no effect still animating; otherwise the whole
                    // gesture is blocked.
                    if (mIsDragging || (event.getPointerCount() <= 1 && canShowSearchEffect() && !isSearchEdgeShowing())) {
                        int delta = (int) event.getY() - mLastMotionY;
                        // Direction is fixed once, when travel first passes the slop. Down selects
                        // the top effect; up selects the bottom effect only if it exists and
                        // allows showing. For example, with slop 80, a delta of -90 picks the
                        // bottom effect.
                        if (!mIsDragging && Math.abs(delta) > mTouchSlop) {
                            mIsDragging = true;
                            if (mActiveEffect != null) {
                                mActiveEffect.finish();
                            }
                            if (delta > 0) {
                                mActiveEffect = mTopEffect;
                            } else if (mBottomEffect != null) {
                                mActiveEffect = mBottomEffect.canShowEffect() ? mBottomEffect : null;
                            }else {
                                mActiveEffect = null;
                            }
                        }
                        // mIsDragging stays true even when no effect was chosen, so later moves of
                        // this gesture still count as a drag but pull nothing.
                        if (mIsDragging && mActiveEffect != null) {
                            // Passes the total travel since the press along with the slop; a
                            // redraw is requested only while the effect is still live.
                            mActiveEffect.onPull(delta, mTouchSlop);
                            if (!mActiveEffect.isFinish()) {
                                postInvalidateOnAnimation();
                            }
                        }
                    } else {
                        mIsForbidden = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (mIsDragging) {
                    int initialVelocity = 0;
                    if (mVelocityTracker != null) {
                        // Units of 1000 give pixels per second, and a positive value means a
                        // downward fling.
                        mVelocityTracker.computeCurrentVelocity(1000);
                        initialVelocity = (int) mVelocityTracker.getYVelocity();
                    }
                    endDrag(initialVelocity);
                }
                // Recycled on every up, so the next DOWN obtains a fresh tracker.
                recycleVelocityTracker();
                mIsForbidden = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (mIsDragging) {
                    // A cancelled gesture releases the effect with no velocity.
                    this.endDrag(0);
                }
                recycleVelocityTracker();
                mIsForbidden = false;
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The effect is drawn after the children so it appears above them, and redraws are chained
        // for as long as its draw returns true.
        if (mActiveEffect != null && !mActiveEffect.isFinish()) {
            final boolean invalidate = mActiveEffect.draw(canvas);
            if (invalidate) {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Effects are sized to the whole layout, so they must be resized whenever the layout
        // changes.
        refreshSize();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility change, shown or hidden, finishes both effects so none is left
        // mid-animation.
        finish();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are passed to the dark-mode helper built for this view.
        mDarkModeHelper.onConfigurationChanged(newConfig);
    }
}
