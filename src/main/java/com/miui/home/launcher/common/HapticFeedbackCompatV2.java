/*
 * Each perform method hands a runnable built on this instance to performBackground. The matching
 * _lambda method plays one primitive through play, at a scale from 0 to 1. So the strength and
 * kind of each gesture's feedback is set only in those _lambda methods, and changing a gesture's
 * feel means editing its primitive or scale there.
 */
package com.miui.home.launcher.common;

import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

/**
 * Haptic feedback composed of the vibrator's primitives, played on the background thread.
 */
public class HapticFeedbackCompatV2 extends HapticFeedbackCompat {
    /**
     * HapticFeedbackCompat.create picks this class only when the vibrator supports all of these.
     * Every primitive that play is given below is one of the three.
     */
    static final int[] PRIMITIVES = {VibrationEffect.Composition.PRIMITIVE_CLICK,
            VibrationEffect.Composition.PRIMITIVE_TICK, VibrationEffect.Composition.PRIMITIVE_THUD};
    private final Vibrator mVibrator;

    public HapticFeedbackCompatV2(Vibrator vibrator) {
        mVibrator = vibrator;
    }

    @Override
    public void performEnterEditMode(View view) {
        // The view is unused; the effect is a full-strength thud.
        performBackground(new PerformEnterEditModeV2Runnable(this));
    }

    public void performStartDrag() {
        performBackground(new PerformStartDragV2Runnable(this));
    }

    public void performRecentViewLockChanged(boolean locked) {
        performBackground(new PerformRecentViewLockChangedV2Runnable(this, locked));
    }

    public void performHold() {
        performBackground(new PerformHoldV2Runnable(this));
    }

    public void performEnough() {
        performBackground(new PerformEnoughV2Runnable(this));
    }

    public void performGestureBackHandUp() {
        performBackground(new PerformGestureBackHandUpV2Runnable(this));
    }

    public void performEnterHotSeat() {
        performBackground(new PerformEnterHotSeatV2Runnable(this));
    }

    private void play(int primitive, float scale) {
        // Builds a composition of one primitive. Scale 1 plays it at full strength and 0.5 at
        // half.
        mVibrator.vibrate(VibrationEffect.startComposition().addPrimitive(primitive, scale).compose());
    }

    void _lambda$performEnterEditMode$0$HapticFeedbackCompatV2() {
        play(VibrationEffect.Composition.PRIMITIVE_THUD, 1f);
    }

    void _lambda$performStartDrag$1$HapticFeedbackCompatV2() {
        play(VibrationEffect.Composition.PRIMITIVE_CLICK, 0.8f);
    }

    void _lambda$performRecentViewLockChanged$3$HapticFeedbackCompatV2(boolean locked) {
        // Locking plays a full click (1), unlocking a half-strength click (0.5), so the two feel
        // different.
        play(VibrationEffect.Composition.PRIMITIVE_CLICK, locked ? 1f : 0.5f);
    }

    void _lambda$performHold$9$HapticFeedbackCompatV2() {
        play(VibrationEffect.Composition.PRIMITIVE_TICK, 1f);
    }

    void _lambda$performEnough$10$HapticFeedbackCompatV2() {
        // The same primitive as entering edit mode, at 0.8, a little softer.
        play(VibrationEffect.Composition.PRIMITIVE_THUD, 0.8f);
    }

    void _lambda$performGestureBackHandUp$12$HapticFeedbackCompatV2() {
        play(VibrationEffect.Composition.PRIMITIVE_CLICK, 1f);
    }

    void _lambda$performEnterHotSeat$16$HapticFeedbackCompatV2() {
        // The softest effect here, a tick at 0.6.
        play(VibrationEffect.Composition.PRIMITIVE_TICK, 0.6f);
    }
}
