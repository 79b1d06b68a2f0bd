package com.miui.home.launcher.common;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Haptic feedback where the vibrator plays no effects of its own: the view's feedback, posted to
 * the view so it runs with the view's next frame.
 */
public class HapticFeedbackCompatNormal extends HapticFeedbackCompat {
    @Override
    public void performEnterEditMode(View view) {
        view.post(new PerformEnterEditModeRunnable(view));
    }

    public void performEnterRecent(View view) {
        view.post(new PerformEnterRecentRunnable(view));
    }

    static void _lambda$performEnterEditMode$0(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    static void _lambda$performEnterRecent$2(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
