/*
 * Captures a launcher and a widget's basic info and, each time it runs, forwards both unchanged to
 * a static UninstallController handler; it holds no other state and returns nothing.
 */
package com.miui.home.launcher.uninstall;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.MIUIWidgetBasicInfo;

public final class UninstallControllerDeleteWidgetRunnable implements Runnable {
    private final Launcher launcher;
    private final MIUIWidgetBasicInfo widgetInfo;

    public UninstallControllerDeleteWidgetRunnable(Launcher launcher, MIUIWidgetBasicInfo widgetInfo) {
        this.launcher = launcher;
        this.widgetInfo = widgetInfo;
    }

    @Override
    public final void run() {
        UninstallController._lambda$deleteMiuiWidgetWidthBoomAnim$1(this.launcher, this.widgetInfo);
    }
}
