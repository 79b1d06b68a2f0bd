package com.miui.home.launcher.common;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * The launcher's haptic feedback for its gestures, through the view's own feedback.
 */
public class HapticFeedbackCompat {
    private static final HapticFeedbackCompat sInstance = new HapticFeedbackCompat();

    public static HapticFeedbackCompat getInstance() {
        return sInstance;
    }

    /** A dragged item is over a target that will take it. */
    public void performReadyDrop(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
    }
}
