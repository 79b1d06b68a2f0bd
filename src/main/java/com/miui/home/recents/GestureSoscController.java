package com.miui.home.recents;

import android.app.ActivityManager.RunningTaskInfo;
import android.graphics.Rect;
import android.os.SystemClock;

import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;
import com.android.wm.shell.sosc.ISoScSplitScreenListener;

/**
 * The split-screen state as the split-screen service reports it: normal, split (even or 1:9 /
 * 9:1), or half split (one half filled, the other waiting for a task); and the two halves'
 * bounds. Gestures and split launches are held off for a moment after a split launch starts.
 */
public class GestureSoscController {
    private static final long FORBID_GESTURE_DURATION = 500L;
    private static GestureSoscController sInstance;
    private final Rect mLeftOrTopBounds = new Rect();
    private final Rect mRightOrBottomBounds = new Rect();
    private volatile int mState = SoscSplitScreenController.MODE_NORMAL;
    private volatile long mForbidGestureUntil;

    private final ISoScSplitScreenListener.Stub mSplitScreenListener = new ISoScSplitScreenListener.Stub() {
        @Override
        public void onStagePositionChanged(int stage, int position) {
        }

        @Override
        public void onTaskStageChanged(int taskId, int stage, boolean visible) {
        }

        @Override
        public void onSoScStateChanged(Rect mainBounds, Rect mainSplitBounds, Rect secondBounds, int mainStagePosition, RunningTaskInfo mainTaskInfo, RunningTaskInfo secondTaskInfo, boolean isMinimized, int stageType, int mode) {
            updateState(mode, mainBounds, secondBounds);
        }

        @Override
        public void onPreSoScStateChanged(Rect splitBounds, Rect mainBounds, Rect secondBounds, int stageType, boolean stateChange, boolean isHidden, int mode, int screenRotation) {
        }
    };

    private GestureSoscController() {
        SoscSplitScreenController.getInstance().registerSoScSplitScreenListener(this.mSplitScreenListener);
    }

    public static synchronized GestureSoscController getInstance() {
        if (sInstance == null) {
            sInstance = new GestureSoscController();
        }
        return sInstance;
    }

    private synchronized void updateState(int mode, Rect mainBounds, Rect secondBounds) {
        this.mState = mode;
        Rect main = mainBounds != null ? mainBounds : new Rect();
        Rect second = secondBounds != null ? secondBounds : new Rect();
        boolean mainFirst = main.left < second.left || main.top < second.top;
        this.mLeftOrTopBounds.set(mainFirst ? main : second);
        this.mRightOrBottomBounds.set(mainFirst ? second : main);
    }

    public int getState() {
        return this.mState;
    }

    public boolean isNormalMode() {
        return this.mState == SoscSplitScreenController.MODE_NORMAL;
    }

    public boolean isHalfSplitMode() {
        return this.mState == SoscSplitScreenController.MODE_HALF_SPLIT;
    }

    /** Two apps share the screen, in whatever ratio. */
    public boolean isSplitMode() {
        return this.mState == SoscSplitScreenController.MODE_SPLIT || isSplitRadio1_9Mode() || isSplitRadio9_1Mode();
    }

    public boolean isSplitRadio1_9Mode() {
        return this.mState == SoscSplitScreenController.MODE_SPLIT_1_9;
    }

    public boolean isSplitRadio9_1Mode() {
        return this.mState == SoscSplitScreenController.MODE_SPLIT_9_1;
    }

    /**
     * The gesture bar lies under one app only: the apps are stacked top and bottom, so the bar at
     * the bottom edge touches the lower one.
     */
    public synchronized boolean isTouchSingleApp() {
        return isSplitMode() && this.mLeftOrTopBounds.bottom <= this.mRightOrBottomBounds.top;
    }

    public synchronized Rect getLeftOrTopBounds() {
        return new Rect(this.mLeftOrTopBounds);
    }

    public synchronized Rect getRightOrBottomBounds() {
        return new Rect(this.mRightOrBottomBounds);
    }

    /** Holds off gestures and further split launches while a split launch starts. */
    public void startForbidGesture() {
        this.mForbidGestureUntil = SystemClock.uptimeMillis() + FORBID_GESTURE_DURATION;
    }

    public boolean isForbidLaunchSplit() {
        return SystemClock.uptimeMillis() < this.mForbidGestureUntil;
    }
}
