/*
 * Lets a swipe on the home screens open the app drawer by feeding touch events to a vertical
 * SwipeDetector, which calls onDragStart once a drag begins. Whether a gesture may be taken at all
 * is decided at each touch-down and kept in mNoIntercept for the rest of that gesture. A child
 * view can also raise that flag mid-gesture through the vertical disallow request.
 */
package com.miui.home.launcher.uioverrides;

import android.view.MotionEvent;

import com.miui.home.launcher.AbstractFloatingView;
import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.touch.SwipeDetector;
import com.miui.home.launcher.util.SwipeTouchController;

/**
 * In drawer mode the slide-up on the screens is the drawer's: once a swipe up passes the touch
 * slop, the drawer opens and takes the rest of the gesture.
 */
public class AllAppsSwipeController implements SwipeTouchController, SwipeDetector.Listener {
    private final Launcher mLauncher;
    private final SwipeDetector mDetector;
    private boolean mNoIntercept;

    public AllAppsSwipeController(Launcher launcher) {
        mLauncher = launcher;
        mDetector = new SwipeDetector(launcher, this, SwipeDetector.VERTICAL);
        // Only scrolls in the detector's positive direction are watched, so a swipe the other way
        // never starts a drag here.
        mDetector.setDetectableScrollConditions(SwipeDetector.DIRECTION_POSITIVE);
    }

    @Override
    public boolean onControllerInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Computed once per gesture: interception is vetoed unless the launcher is in drawer
            // mode and in its normal state, allows controllers to intercept, and has no floating
            // view open; later events of the gesture reuse this answer.
            mNoIntercept = !mLauncher.isDrawerMode() || !mLauncher.isInState(LauncherState.NORMAL)
                    || !mLauncher.canTouchControllerInterceptTouchEvent(false) || AbstractFloatingView.getTopOpenView(mLauncher) != null;
        }
        // A vetoed gesture never reaches the detector; otherwise the event is intercepted only
        // once the detector reports dragging, so taps and small moves pass through to the views
        // below.
        return !mNoIntercept && mDetector.onTouchEvent(ev) && mDetector.isDraggingState();
    }

    @Override
    public boolean onControllerTouchEvent(MotionEvent ev) {
        return mDetector.onTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEventHorizontal(boolean disallowIntercept) {
    }

    @Override
    public void requestDisallowInterceptTouchEventVertical(boolean disallowIntercept) {
        // Setting this true stops interception until the next ACTION_DOWN recomputes the flag;
        // horizontal requests have no effect.
        mNoIntercept = disallowIntercept;
    }

    @Override
    public void onDragStart(boolean start) {
        // The drawer opens as soon as the drag starts; onDrag only returns true and onDragEnd does
        // nothing, so this controller takes no further part in the gesture.
        AnalyticalDataCollector.trackSlideUpGesture();
        mLauncher.showAllApps();
    }

    @Override
    public boolean onDrag(float displacement, float velocity) {
        return true;
    }

    @Override
    public void onDragEnd(float velocity, boolean fling) {
    }
}
