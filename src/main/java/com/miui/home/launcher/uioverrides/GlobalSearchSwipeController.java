/*
 * Turns a single-finger downward pull on the home screen into opening global search, or into a
 * tips dialog before the first pull is acted on. onControllerInterceptTouchEvent checks on
 * ACTION_DOWN whether the gesture is allowed and records each pointer's start point. On each
 * ACTION_MOVE it measures the offset against a doubled touch slop and a vertical band that
 * calculateTouchArea measures the first time it runs. mCanIntercept carries that decision across
 * the events of one gesture. Once the pull is claimed, onControllerTouchEvent swallows the rest of
 * the gesture.
 */
package com.miui.home.launcher.uioverrides;

import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;
import com.miui.home.launcher.AbstractFloatingView;
import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.GlobalSearchUtil;
import com.miui.home.launcher.InternationalGlobalSearchUtil;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.SlideUpDownTipsController;
import com.miui.home.launcher.oldman.ElderlyManUtils;
import com.miui.home.launcher.util.SwipeTouchController;
import com.miui.home.recents.anim.ConnectAnimManager;

import miuix.os.Build;

public class GlobalSearchSwipeController implements SwipeTouchController {
    /**
     * Start points keyed by pointer id; an entry is overwritten by the next DOWN for the same id,
     * never removed.
     */
    private final SparseArray<PointF> mDownEventsPosition;
    /**
     * Decided on ACTION_DOWN and cleared by a sideways drift past the slop; while false, the rest
     * of the gesture is ignored until the next DOWN.
     */
    private boolean mCanIntercept;
    private boolean mDisallowIntercept;
    private Launcher mLauncher;
    /**
     * Twice the system slop, so a pull must travel further than an ordinary drag before search
     * opens or the gesture is dropped.
     */
    private float mTouchSlop;
    /**
     * -1 means "not yet measured"; calculateTouchArea fills both bounds in.
     */
    private int mStatusBarSwipeBottom = -1;
    private int mGlobalSearchBottom = -1;

    public GlobalSearchSwipeController(Launcher launcher) {
        mLauncher = launcher;
        mTouchSlop = ViewConfiguration.get(launcher).getScaledTouchSlop() * 2;
        mDownEventsPosition = new SparseArray<>();
    }

    /**
     * Runs on every intercept call but measures only while a bound is still -1. After both are set
     * they are never recomputed.
     */
    private void calculateTouchArea() {
        if (mStatusBarSwipeBottom == -1 || (mGlobalSearchBottom == -1 && mLauncher.getWorkspace() != null)) {
            mGlobalSearchBottom = mLauncher.getWorkspace().getHeight();
            mStatusBarSwipeBottom = mLauncher.getResources().getDimensionPixelOffset(2131167026);
        }
    }

    /**
     * Example with a doubled slop of 48: a move from y=300 to y=360 with dx=20 gives vDy=60, and
     * 60>48 and 60>20. It then counts only if one finger is down and the start y lies below the
     * status-bar bound and at or above the workspace bottom.
     */
    private boolean isInPullDownToSearchZone(float vDy, float dx, MotionEvent ev, PointF downEvent) {
        return vDy > mTouchSlop && vDy > Math.abs(dx) && ev.getPointerCount() == 1 && downEvent.y > mStatusBarSwipeBottom && downEvent.y <= mGlobalSearchBottom;
    }

    /**
     * Cancels any running closing animation first. Accepting the tips opens search with the same
     * "home_down" source and analytics tag as a direct pull.
     */
    private void showPullDownTipsDialog() {
        ConnectAnimManager.getInstance().cancelClosingAnim();
        mLauncher.showPullDownTips(new SlideUpDownTipsController.ICallBack() {

            @Override
            public void positiveButtonClick() {
                AnalyticalDataCollector.trackHomePullDown("global_search");
                if (mLauncher.getSearchBarContainer() != null) {
                    mLauncher.getSearchBarContainer().openSearch("home_down");
                }
            }
        });
    }

    /**
     * Checked once per gesture on ACTION_DOWN. Any of these refuses it: pull-down not set to
     * global search (checked by the international or the domestic util), elderly mode, a
     * non-normal launcher state, a launcher veto, a touch below the screen height, or an open
     * floating view.
     */
    protected boolean canInterceptTouch(MotionEvent ev) {
        if (Build.IS_MMETMA_LAUNCHER) {
            if (!InternationalGlobalSearchUtil.isPullDownGestureGlobalSearch()) {
                return false;
            }
        } else if (!GlobalSearchUtil.isPullDownGestureGlobalSearch()) {
            return false;
        }
        if (ElderlyManUtils.isElderlyManEnable(Application.getInstance())) {
            return false;
        }
        if (!mLauncher.isInState(LauncherState.NORMAL)) {
            return false;
        }
        if (!mLauncher.canTouchControllerInterceptTouchEvent(false)) {
            return false;
        }
        if (ev.getY() > DeviceConfig.getScreenHeight()) {
            // Touch starts below the screen area
            return false;
        }
        AbstractFloatingView topOpenView = AbstractFloatingView.getTopOpenView(mLauncher);
        if (topOpenView != null) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onControllerInterceptTouchEvent(MotionEvent ev) {
        // Set through requestDisallowInterceptTouchEventVertical; while set, even start points are
        // not recorded.
        if (mDisallowIntercept) {
            return false;
        }
        calculateTouchArea();
        int action = ev.getActionMasked();
        int pointerIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(pointerIndex);
        if (action == MotionEvent.ACTION_DOWN) {
            mCanIntercept = canInterceptTouch(ev);
            if (!mCanIntercept) {
                return false;
            }
            //save the start point
            mDownEventsPosition.put(pointerId, new PointF(ev.getX(), ev.getY()));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // Extra fingers get start points too, read back by pointer id on ACTION_MOVE.
            mDownEventsPosition.put(pointerId, new PointF(ev.getX(pointerIndex), ev.getY(pointerIndex)));
        }
        if (!mCanIntercept) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // For ACTION_MOVE the action index is 0, so this is the first pointer's start point.
            // Null means its DOWN was never recorded.
            PointF downEvent = mDownEventsPosition.get(pointerId);
            if (downEvent == null) {
                return false;
            }
            float y = ev.getY(pointerIndex);
            float dy = y - downEvent.y;
            float dx = ev.getX(pointerIndex) - downEvent.x;
            if (isInPullDownToSearchZone(dy, dx, ev, downEvent)
                    && !SoscSplitScreenController.getInstance().isHalfSplitMode()) {
                // Recording that the dialog was shown means later pulls skip it and open search
                // directly.
                if (Build.IS_MMETMA_LAUNCHER) {
                    if (InternationalGlobalSearchUtil.needShowSwipeDownDialog()) {
                        showPullDownTipsDialog();
                        InternationalGlobalSearchUtil.setSwipeDownDialogShowed();
                    } else {
                        AnalyticalDataCollector.trackHomePullDown("global_search");
                        mLauncher.getSearchBarContainer().openSearch("home_down");
                    }
                } else if (GlobalSearchUtil.isShowPullToSearchTips()) {
                    showPullDownTipsDialog();
                    GlobalSearchUtil.setShowPullToSearchTips(false);
                } else {
                    AnalyticalDataCollector.trackHomePullDown("global_search");
                    mLauncher.getSearchBarContainer().openSearch("home_down");
                }
                // Claiming the gesture routes the remaining events to onControllerTouchEvent.
                return true;
            } else if (Math.abs(dx) > mTouchSlop) {
                mCanIntercept = false;
            }
        }
        return false;
    }

    /**
     * Consumes every event of a claimed gesture; search is already open, so the drag itself needs
     * no handling.
     */
    @Override
    public boolean onControllerTouchEvent(MotionEvent ev) {
        // don't care drag Gesture for GlobalSearch
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEventHorizontal(boolean disallowIntercept) {

    }

    /**
     * Only vertical requests are honoured, since this controller reacts only to downward pulls.
     */
    @Override
    public void requestDisallowInterceptTouchEventVertical(boolean disallowIntercept) {
        mDisallowIntercept = disallowIntercept;
    }
}
