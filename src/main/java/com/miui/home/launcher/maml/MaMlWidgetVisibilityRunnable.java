/*
 * Defers a MaML widget visibility update. run() passes the stored permission info and action to a
 * static helper in MaMlWidgetUtilities. Both are fixed at construction, so every run uses the same
 * pair.
 */
package com.miui.home.launcher.maml;

import com.miui.home.launcher.WidgetBackgroundPermissionInfo;
import com.miui.home.launcher.WidgetPermissionAction;

public final class MaMlWidgetVisibilityRunnable implements Runnable {
    private final WidgetBackgroundPermissionInfo info;
    private final WidgetPermissionAction action;

    public MaMlWidgetVisibilityRunnable(WidgetBackgroundPermissionInfo info, WidgetPermissionAction action) {
        this.info = info;
        this.action = action;
    }

    @Override
    public final void run() {
        MaMlWidgetUtilities._lambda$tryUpdateMaMlWidgetVisibility$0(this.info, this.action);
    }
}
