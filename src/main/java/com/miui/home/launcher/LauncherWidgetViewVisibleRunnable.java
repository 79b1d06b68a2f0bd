/*
 * Runnable that calls _lambda$onVisible$0$LauncherWidgetView on the LauncherWidgetView given at
 * construction.
 */
package com.miui.home.launcher;

public final class LauncherWidgetViewVisibleRunnable implements Runnable {
    private final LauncherWidgetView f$0;

    public LauncherWidgetViewVisibleRunnable(LauncherWidgetView launcherWidgetView) {
        this.f$0 = launcherWidgetView;
    }

    public final void run() {
        this.f$0._lambda$onVisible$0$LauncherWidgetView();
    }
}
