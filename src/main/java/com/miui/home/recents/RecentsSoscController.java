package com.miui.home.recents;

import android.util.Log;

import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;

/**
 * Recents' side of split screen: its state helper, and where a task goes in half-split mode.
 */
public class RecentsSoscController {
    private static final String TAG = "RecentsSoscController";
    private static final RecentsSoscController sInstance = new RecentsSoscController();
    private final RecentsSoscStateHelper mRecentStateHelp = new RecentsSoscStateHelper();
    /** The half (0: left or top, 1: right or bottom) that is free in half-split mode. */
    private volatile int mLaunchHalfSplitTaskPosition = 1;

    public static RecentsSoscController getInstance() {
        return sInstance;
    }

    public RecentsSoscStateHelper getRecentStateHelp() {
        return this.mRecentStateHelp;
    }

    public int getLaunchHalfSplitTaskPosition() {
        return this.mLaunchHalfSplitTaskPosition;
    }

    /**
     * Recents, up in the free half of a half split, goes home: the app in the other half (taskId
     * at position) leaves the split, so home fills the screen.
     */
    public void fromRecentsToHome(int taskId, int position) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$RecentsSoscController$4lx6Gx9GN2TlycdK5u7sk36Ag5Q(this, taskId, position));
    }

    void _lambda$fromRecentsToHome$0$RecentsSoscController(int taskId, int position) {
        Log.d(TAG, "fromRecentsToHome: task " + taskId + " leaves half " + position);
        SoscSplitScreenController.getInstance().exitSplitScreen();
    }

}
