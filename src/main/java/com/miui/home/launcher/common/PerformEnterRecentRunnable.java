/*
 * Captures a View and, when run, passes it to
 * HapticFeedbackCompatNormal._lambda$performEnterRecent$2, which defers that static call.
 */
package com.miui.home.launcher.common;

import android.view.View;

public final class PerformEnterRecentRunnable implements Runnable {
    private final View view;

    public PerformEnterRecentRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        HapticFeedbackCompatNormal._lambda$performEnterRecent$2(this.view);
    }
}
