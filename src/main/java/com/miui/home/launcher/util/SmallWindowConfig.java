package com.miui.home.launcher.util;

import android.os.SystemProperties;

/**
 * Whether the system can open apps in a small floating window, read once at start.
 */
public class SmallWindowConfig {
    private static volatile boolean sSupportSmallWindow;

    public static void init() {
        sSupportSmallWindow = SystemProperties.getBoolean("persist.sys.miui_freeform_enable", false);
    }

    /** The window manager shell runs small windows itself (a plain launch restores them). */
    public static boolean hasShellFeature() {
        return SystemProperties.getBoolean("persist.sys.miui_freeform_shell", false);
    }

    /** Small windows are tracked by the freeform manager, by their base package. */
    public static boolean isSupportFreeFormManager() {
        return isSupportSmallWindow();
    }

    public static boolean isSupportSmallWindow() {
        return sSupportSmallWindow;
    }
}
