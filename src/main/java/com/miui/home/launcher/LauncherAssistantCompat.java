package com.miui.home.launcher;

import miui.os.Build;

/**
 * Which minus-one screen the launcher may show.
 */
public class LauncherAssistantCompat {
    /** Global builds for Google's partner regions show only Google's feed. */
    public static final boolean ONLY_USE_GOOGLE_MINUS_SCREEN = Build.IS_INTERNATIONAL_BUILD
            && android.os.SystemProperties.getBoolean("ro.miui.google.minus_screen_only", false);
}
