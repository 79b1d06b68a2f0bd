package com.miui.home.recents.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Waits for several animations to end, then runs one end action; if they do not all end in
 * time, the cancel task runs the cancel action instead.
 */
public class MultiAnimationEndDetector {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCancelTask = new MultiAnimationEndDetectorCancelTask(this);
    private final Runnable mOnAllEnd;
    private final Runnable mOnCancel;
    private int mPending;
    private boolean mDone;

    public MultiAnimationEndDetector(int count, long timeout, Runnable onAllEnd, Runnable onCancel) {
        this.mPending = count;
        this.mOnAllEnd = onAllEnd;
        this.mOnCancel = onCancel;
        this.mHandler.postDelayed(this.mCancelTask, timeout);
    }

    /** One of the animations ended. */
    public void onAnimationEnd() {
        if (this.mDone || --this.mPending > 0) {
            return;
        }
        this.mDone = true;
        this.mHandler.removeCallbacks(this.mCancelTask);
        this.mOnAllEnd.run();
    }

    void onCancel() {
        if (this.mDone) {
            return;
        }
        this.mDone = true;
        if (this.mOnCancel != null) {
            this.mOnCancel.run();
        }
    }
}
