package com.miui.home.launcher.common;

import android.content.Context;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.miui.home.launcher.Application;

/**
 * The launcher's haptic feedback for its gestures, through the view's own feedback.
 * getInstance picks the kind the device's vibrator can play: composed effects (V2), effects of
 * set strength on a linear motor (Linear), or the views' own feedback (Normal).
 */
public class HapticFeedbackCompat {
    private static HapticFeedbackCompat sInstance;

    public static synchronized HapticFeedbackCompat getInstance() {
        if (sInstance == null) {
            sInstance = create(Application.getLauncherContext());
        }
        return sInstance;
    }

    static HapticFeedbackCompat create(Context context) {
        Vibrator vibrator = context == null ? null : context.getSystemService(Vibrator.class);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return new HapticFeedbackCompatNormal();
        }
        if (vibrator.areAllPrimitivesSupported(HapticFeedbackCompatV2.PRIMITIVES)) {
            return new HapticFeedbackCompatV2(vibrator);
        }
        if (vibrator.hasAmplitudeControl()) {
            return new HapticFeedbackCompatLinear(vibrator);
        }
        return new HapticFeedbackCompatNormal();
    }

    /** Vibrating waits on the vibrator service: it runs on the background thread. */
    protected void performBackground(Runnable runnable) {
        BackgroundThread.post(new PerformBackgroundRunnable(runnable));
    }

    static void _lambda$performBackground$0(Runnable runnable) {
        runnable.run();
    }

    public void performEnterEditMode(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    /** A dragged item is over a target that will take it. */
    public void performReadyDrop(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
    }
}
