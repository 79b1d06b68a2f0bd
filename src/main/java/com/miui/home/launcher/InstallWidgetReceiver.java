package com.miui.home.launcher;

import android.content.ComponentName;

/**
 * Widgets that other apps ask the launcher to add.
 */
public class InstallWidgetReceiver {
    /** Whether a widget of the provider is on the launcher's screens. */
    public static boolean isWidgetAdded(Launcher launcher, ComponentName provider) {
        for (LauncherAppWidgetInfo info : launcher.getWidgetItems()) {
            if (provider.equals(info.getProvider())) {
                return true;
            }
        }
        return false;
    }
}
