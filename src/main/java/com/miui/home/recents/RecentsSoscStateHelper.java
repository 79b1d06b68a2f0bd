package com.miui.home.recents;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The split-screen state as recents sees it, and who listens for it.
 */
public class RecentsSoscStateHelper {
    private final CopyOnWriteArrayList<RecentSoscListener> mListeners = new CopyOnWriteArrayList<>();
    /** A half-split screen is expected once recents closes (recents was opened from one). */
    private volatile boolean mPredictHalfSplitMode;

    public interface RecentSoscListener {
    }

    public void addRecentSoscListener(RecentSoscListener listener) {
        this.mListeners.addIfAbsent(listener);
    }

    public void removeRecentSoscListener(RecentSoscListener listener) {
        this.mListeners.remove(listener);
    }

    public boolean isPredictHalfSplitMode() {
        return this.mPredictHalfSplitMode;
    }

}
