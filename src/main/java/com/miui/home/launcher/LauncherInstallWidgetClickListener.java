/*
 * Dialog click listener that forwards each click, with its dialog and button index, to
 * _lambda$installWidget$55$Launcher on the stored Launcher. The captured LauncherAppWidgetInfo is
 * passed first.
 */
package com.miui.home.launcher;

import android.content.DialogInterface;

public final class LauncherInstallWidgetClickListener implements DialogInterface.OnClickListener {
    private final Launcher f$0;
    private final LauncherAppWidgetInfo f$1;

    public LauncherInstallWidgetClickListener(Launcher launcher, LauncherAppWidgetInfo launcherAppWidgetInfo) {
        this.f$0 = launcher;
        this.f$1 = launcherAppWidgetInfo;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.f$0._lambda$installWidget$55$Launcher(this.f$1, dialogInterface, i);
    }
}
