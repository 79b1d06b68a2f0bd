/*
 * Each public perform method hands a runnable built on this instance to performBackground. The
 * _lambda methods hold the vibrations, each a one-shot of a duration in milliseconds and an
 * amplitude from 1 to 255. performEnterEditMode ignores its view and plays the same pulse as
 * performEnough.
 */
package com.miui.home.launcher.common;

import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

/**
 * Haptic feedback on a linear motor: short pulses of set length and strength,
 * played on the background thread.
 */
public class HapticFeedbackCompatLinear extends HapticFeedbackCompat {
    private final Vibrator mVibrator;

    public HapticFeedbackCompatLinear(Vibrator vibrator) {
        mVibrator = vibrator;
    }

    public void performRecentViewLockChanged() {
        performBackground(new PerformRecentViewLockChangedLinearRunnable(this));
    }

    public void performEnough() {
        performBackground(new PerformEnoughLinearRunnable(this));
    }

    public void performGestureReadyBack() {
        performBackground(new PerformGestureReadyBackLinearRunnable(this));
    }

    public void performGestureBackHandUp() {
        performBackground(new PerformGestureBackHandUpLinearRunnable(this));
    }

    @Override
    public void performEnterEditMode(View view) {
        performEnough();
    }

    void _lambda$performRecentViewLockChanged$2$HapticFeedbackCompatLinear() {
        // 15 ms at 120 of 255, a little under half strength.
        mVibrator.vibrate(VibrationEffect.createOneShot(15, 120));
    }

    void _lambda$performEnough$6$HapticFeedbackCompatLinear() {
        // 30 ms at full amplitude 255, the longest and strongest pulse here.
        mVibrator.vibrate(VibrationEffect.createOneShot(30, 255));
    }

    void _lambda$performGestureReadyBack$7$HapticFeedbackCompatLinear() {
        // 10 ms at 80, the shortest and weakest pulse here.
        mVibrator.vibrate(VibrationEffect.createOneShot(10, 80));
    }

    void _lambda$performGestureBackHandUp$8$HapticFeedbackCompatLinear() {
        // 20 ms at 160.
        mVibrator.vibrate(VibrationEffect.createOneShot(20, 160));
    }
}
