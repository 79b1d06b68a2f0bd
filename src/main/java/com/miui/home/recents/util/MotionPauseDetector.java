package com.miui.home.recents.util;

/**
 * Tells when a finger dragging along rests: no move for a while (the alarm) counts as a pause.
 */
public class MotionPauseDetector {
    private final Alarm mForcePauseTimeout = new Alarm();
    private boolean mIsPaused;

    public MotionPauseDetector() {
        this.mForcePauseTimeout.setOnAlarmListener(new MotionPauseDetectorAlarmListener(this));
    }

    /** No move came for a while: the finger rests. */
    void onMotionPauseAlarm(Alarm alarm) {
        this.mIsPaused = true;
    }

    public boolean isPaused() {
        return this.mIsPaused;
    }
}
