package com.miui.home.settings;

import android.content.Context;
import android.provider.Settings;

import com.miui.home.launcher.allapps.LauncherModeController;

/**
 * The home screen gestures (slide up, pull down) and what they open, kept in the system
 * settings.
 */
public class LauncherGestureController {
    public static String getSystemString(Context context, String name, String defaultValue) {
        String value = Settings.System.getString(context.getContentResolver(), name);
        return value == null ? defaultValue : value;
    }

    public static void putSystemString(Context context, String name, String value) {
        Settings.System.putString(context.getContentResolver(), name, value);
    }

    public static String getPullDownGesture(Context context) {
        return LauncherModeController.getCurrentMode().getPullDownGesture(context);
    }

    public static String getSlideUpGesture(Context context) {
        return LauncherModeController.getCurrentMode().getSlideUpGesture(context);
    }
}
