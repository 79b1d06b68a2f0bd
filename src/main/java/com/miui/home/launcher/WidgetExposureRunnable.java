/*
 * Runnable that passes the captured LauncherAppWidgetInfo and Context to the static
 * AnalyticalDataCollector._lambda$sendTrackWidgetExposureToAssistant$2. It holds no collector
 * instance.
 */
package com.miui.home.launcher;

import android.content.Context;

public final class WidgetExposureRunnable implements Runnable {
    private final LauncherAppWidgetInfo f$0;
    private final Context f$1;

    public WidgetExposureRunnable(LauncherAppWidgetInfo launcherAppWidgetInfo, Context context) {
        this.f$0 = launcherAppWidgetInfo;
        this.f$1 = context;
    }

    public final void run() {
        AnalyticalDataCollector._lambda$sendTrackWidgetExposureToAssistant$2(this.f$0, this.f$1);
    }
}
