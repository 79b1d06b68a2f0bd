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

    public static boolean isSupportSmallWindow() {
        return sSupportSmallWindow;
    }
}
