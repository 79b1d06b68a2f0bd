/*
 * Checks the launcher's haptic feedback under Robolectric. The first test checks that editing
 * state 8 leaves a long-press feedback on the workspace. The second checks that
 * HapticFeedbackCompat.create picks its implementation from what the shadow vibrator reports.
 * Those vibrations play off the main thread, so that test polls the shadow vibrator through
 * waitUntil instead of idling the looper.
 */
package com.miui.home.launcher.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;

import org.robolectric.RuntimeEnvironment;

import com.miui.home.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HapticFeedbackTest {
    @Test
    public void enteringEditModeGivesTheWorkspaceLongPressFeedback() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.setEditingState(8);
        // Idling the main looper runs anything the state change posted, so feedback performed from
        // a posted task is recorded before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(launcher.getWorkspace()).lastHapticFeedbackPerformed());
    }

    @Test
    public void theVibratorsAbilitiesPickTheKindAndItPlaysInTheBackground() throws InterruptedException {
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        // With amplitude control reported and no primitives, create is expected to return the
        // linear implementation.
        shadowOf(vibrator).setHasAmplitudeControl(true);
        HapticFeedbackCompat linear = HapticFeedbackCompat.create(RuntimeEnvironment.getApplication());
        assertTrue(linear instanceof HapticFeedbackCompatLinear);
        ((HapticFeedbackCompatLinear) linear).performEnough();
        // The check waits for the background vibration to start before reading its length,
        // expected to be 30 ms.
        waitUntil(() -> shadowOf(vibrator).isVibrating());
        assertEquals(30, shadowOf(vibrator).getMilliseconds());

        // Reporting click, tick and thud as supported primitives makes create return
        // HapticFeedbackCompatV2; otherwise the cast below throws ClassCastException.
        shadowOf(vibrator).setSupportedPrimitives(Arrays.asList(VibrationEffect.Composition.PRIMITIVE_CLICK,
                VibrationEffect.Composition.PRIMITIVE_TICK, VibrationEffect.Composition.PRIMITIVE_THUD));
        HapticFeedbackCompat v2 = HapticFeedbackCompat.create(RuntimeEnvironment.getApplication());
        ((HapticFeedbackCompatV2) v2).performRecentViewLockChanged(false);
        waitUntil(() -> !shadowOf(vibrator).getPrimitiveSegmentsInPrimitiveEffects().isEmpty());
        // With false, the first primitive played is expected to be a click at scale 0.5, within
        // 0.001.
        assertEquals(VibrationEffect.Composition.PRIMITIVE_CLICK, shadowOf(vibrator).getPrimitiveSegmentsInPrimitiveEffects().get(0).id);
        assertEquals(0.5f, shadowOf(vibrator).getPrimitiveSegmentsInPrimitiveEffects().get(0).scale, 0.001f);
    }

    /** The background thread hands its tasks to an executor of its own. */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times at 20 ms, about two seconds, and returns without failing on
        // timeout, leaving the caller's assertion to report it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }
}
