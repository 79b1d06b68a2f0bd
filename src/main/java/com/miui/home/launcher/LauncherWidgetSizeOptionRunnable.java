/*
 * Runnable that hands the captured LauncherAppWidgetInfo array to
 * _lambda$updateWidgetsSizeOption$0$Launcher$WidgetSizeOptionUpdateHandler on the stored handler.
 */
package com.miui.home.launcher;

public final class LauncherWidgetSizeOptionRunnable implements Runnable {
    private final Launcher.WidgetSizeOptionUpdateHandler f$0;
    /**
     * The array itself is kept, so element changes made by the caller before run are visible to
     * the call.
     */
    private final LauncherAppWidgetInfo[] f$1;

    public LauncherWidgetSizeOptionRunnable(Launcher.WidgetSizeOptionUpdateHandler widgetSizeOptionUpdateHandler, LauncherAppWidgetInfo[] launcherAppWidgetInfoArr) {
        this.f$0 = widgetSizeOptionUpdateHandler;
        this.f$1 = launcherAppWidgetInfoArr;
    }

    public final void run() {
        this.f$0._lambda$updateWidgetsSizeOption$0$Launcher$WidgetSizeOptionUpdateHandler(this.f$1);
    }
}
