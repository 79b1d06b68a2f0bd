/*
 * Runnable that calls _lambda$onProviderChanged$2$LauncherWidgetView on the stored widget view. It
 * passes the LauncherAppWidgetInfo reference captured at construction.
 */
package com.miui.home.launcher;

public final class LauncherWidgetViewProviderChangedRunnable implements Runnable {
    private final LauncherWidgetView f$0;
    private final LauncherAppWidgetInfo f$1;

    public LauncherWidgetViewProviderChangedRunnable(LauncherWidgetView launcherWidgetView, LauncherAppWidgetInfo launcherAppWidgetInfo) {
        this.f$0 = launcherWidgetView;
        this.f$1 = launcherAppWidgetInfo;
    }

    public final void run() {
        this.f$0._lambda$onProviderChanged$2$LauncherWidgetView(this.f$1);
    }
}
