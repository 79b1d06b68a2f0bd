package com.miui.home.recents.util;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Tells when a finger dragging along slows to a pause (and when it moves on): slower than the
 * pause speed, or no move at all for a while (the alarm).
 */
public class MotionPauseDetector {
    private static final long FORCE_PAUSE_TIMEOUT = 300;
    private static final float PAUSE_SPEED_DP_PER_MS = 0.3f;
    private final float mPauseSpeed;
    private final Alarm mForcePauseTimeout = new Alarm();
    private OnMotionPauseListener mOnMotionPauseListener;
    private boolean mIsPaused;
    private float mPreviousY;
    private long mPreviousTime = -1;

    public interface OnMotionPauseListener {
        void onMotionPauseChanged(boolean isPaused);
    }

    public MotionPauseDetector(Context context) {
        this.mPauseSpeed = PAUSE_SPEED_DP_PER_MS * context.getResources().getDisplayMetrics().density;
        this.mForcePauseTimeout.setOnAlarmListener(new MotionPauseDetectorAlarmListener(this));
    }

    public void setOnMotionPauseListener(OnMotionPauseListener listener) {
        this.mOnMotionPauseListener = listener;
    }

    /** One more position of the finger. */
    public void addPosition(MotionEvent event) {
        long time = event.getEventTime();
        float y = event.getRawY();
        if (this.mPreviousTime >= 0 && time > this.mPreviousTime) {
            float speed = Math.abs(y - this.mPreviousY) / (time - this.mPreviousTime);
            updatePaused(speed < this.mPauseSpeed);
        }
        this.mPreviousY = y;
        this.mPreviousTime = time;
        this.mForcePauseTimeout.setAlarm(FORCE_PAUSE_TIMEOUT);
    }

    /** No move came for a while: the finger rests. */
    void onMotionPauseAlarm(Alarm alarm) {
        updatePaused(true);
    }

    private void updatePaused(boolean isPaused) {
        if (this.mIsPaused != isPaused) {
            this.mIsPaused = isPaused;
            if (this.mOnMotionPauseListener != null) {
                this.mOnMotionPauseListener.onMotionPauseChanged(isPaused);
            }
        }
    }

    public boolean isPaused() {
        return this.mIsPaused;
    }

    public void clear() {
        this.mForcePauseTimeout.cancelAlarm();
        this.mPreviousTime = -1;
        this.mIsPaused = false;
    }
}
