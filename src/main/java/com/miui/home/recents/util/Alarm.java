package com.miui.home.recents.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A one-shot timer on the main thread: setting it again moves the deadline; when the deadline
 * passes, the listener hears of it.
 */
public class Alarm implements Runnable {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlarmListener mAlarmListener;
    private long mAlarmTriggerTime;

    public void setOnAlarmListener(OnAlarmListener listener) {
        this.mAlarmListener = listener;
    }

    /** Goes off millisecondsInFuture from now (replacing an earlier deadline). */
    public void setAlarm(long millisecondsInFuture) {
        this.mHandler.removeCallbacks(this);
        this.mAlarmTriggerTime = SystemClock.uptimeMillis() + millisecondsInFuture;
        this.mHandler.postAtTime(this, this.mAlarmTriggerTime);
    }

    public void cancelAlarm() {
        this.mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (this.mAlarmListener != null) {
            this.mAlarmListener.onAlarm(this);
        }
    }
}
