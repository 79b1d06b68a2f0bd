package com.miui.home.launcher;

import android.view.View;

/**
 * The animation of a widget newly added to a screen: it grows into its cells from a little
 * smaller, fading in.
 */
public class MIUIWidgetAddAnimator {
    private static final float START_SCALE = 0.8f;
    private static final long DURATION = 300;

    public void start(CellLayout cellLayout, View widget) {
        if (cellLayout == null || widget == null) {
            return;
        }
        widget.setScaleX(START_SCALE);
        widget.setScaleY(START_SCALE);
        widget.setAlpha(0f);
        widget.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION).start();
    }
}
