package com.miui.home.recents;

/**
 * Recents' side of split screen: its state helper, and where a task goes in half-split mode.
 */
public class RecentsSoscController {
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

}
