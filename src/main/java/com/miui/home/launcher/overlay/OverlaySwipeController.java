package com.miui.home.launcher.overlay;

import android.view.MotionEvent;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ScreenView;
import com.miui.home.launcher.overlay.feed.FeedLauncherClient;
import com.miui.home.launcher.touch.SwipeDetector;
import com.miui.home.launcher.util.SwipeTouchController;

/**
 * A swipe on the home screen that pulls an overlay in (a swipe up: the content centre's feed).
 * The overlay follows the share of the window's height swiped; letting go past half way or with
 * a fling in the swipe's direction opens it, else it closes. A swipe that finds the overlay's
 * service not connected asks it to connect once it has gone the reconnect slop.
 */
public abstract class OverlaySwipeController implements SwipeTouchController, SwipeDetector.Listener {
    protected final Launcher mLauncher;
    private final SwipeDetector mDetector;
    private boolean mNoIntercept;
    private boolean mReconnectAsked;
    private float mDownY;
    private float mProgress;

    public OverlaySwipeController(Launcher launcher, SwipeDetector.Direction direction) {
        mLauncher = launcher;
        mDetector = new SwipeDetector(launcher, this, direction);
    }

    protected abstract int getSwipeDirection();

    protected abstract boolean canInterceptTouch(MotionEvent ev);

    public int getReconnectSlop() {
        return ScreenView.VIEW_CONFIGURATION_TOUCH_SLOP;
    }

    /** The overlay the swipe pulls in and the controller that moves the launcher with it. */
    protected FeedLauncherClient getOverlay() {
        return mLauncher.getFeedClient();
    }

    protected OverlayTransitionController getTransitionController() {
        return mLauncher.getFeedOverlayController();
    }

    @Override
    public boolean onControllerInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // No overlay was started when the launcher came up (the gesture was set to it later).
            mNoIntercept = getOverlay() == null || !canInterceptTouch(ev);
            mReconnectAsked = false;
            mDownY = ev.getY();
            mDetector.setDetectableScrollConditions(getSwipeDirection());
        }
        if (mNoIntercept) {
            return false;
        }
        onControllerTouchEvent(ev);
        return mDetector.isDraggingState();
    }

    @Override
    public boolean onControllerTouchEvent(MotionEvent ev) {
        FeedLauncherClient overlay = getOverlay();
        if (!mReconnectAsked && !overlay.isConnected() && Math.abs(ev.getY() - mDownY) > getReconnectSlop()) {
            mReconnectAsked = true;
            overlay.reconnect();
        }
        return mDetector.onTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEventHorizontal(boolean disallowIntercept) {
    }

    @Override
    public void requestDisallowInterceptTouchEventVertical(boolean disallowIntercept) {
        mNoIntercept = disallowIntercept;
    }

    @Override
    public void onDragStart(boolean start) {
        mProgress = 0f;
        getTransitionController().onScrollStart(0f);
        getOverlay().onScrollInteractionBegin();
    }

    @Override
    public boolean onDrag(float displacement, float velocity) {
        // A swipe up moves by a negative displacement.
        float swiped = getSwipeDirection() == SwipeDetector.DIRECTION_POSITIVE ? -displacement : displacement;
        mProgress = Math.max(0f, Math.min(1f, swiped / mLauncher.getDragLayer().getHeight()));
        getOverlay().onScrollChange(mProgress, false);
        return true;
    }

    @Override
    public void onDragEnd(float velocity, boolean fling) {
        float towards = getSwipeDirection() == SwipeDetector.DIRECTION_POSITIVE ? -velocity : velocity;
        boolean open = fling ? towards > 0 : mProgress > 0.5f;
        getOverlay().onScrollInteractionEnd();
        getTransitionController().onScrollEnd(open ? 1f : 0f);
    }
}
