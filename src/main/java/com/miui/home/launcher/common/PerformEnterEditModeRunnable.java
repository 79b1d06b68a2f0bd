/*
 * Captures a View and, when run, passes it to
 * HapticFeedbackCompatNormal._lambda$performEnterEditMode$0, which defers that static call.
 */
package com.miui.home.launcher.common;

import android.view.View;

public final class PerformEnterEditModeRunnable implements Runnable {
    private final View view;

    public PerformEnterEditModeRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        HapticFeedbackCompatNormal._lambda$performEnterEditMode$0(this.view);
    }
}
