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

    /** Sliding up on the home screen opens the global search. */
    public boolean slideUpIsSearch() {
        return "global_search".equals(getSlideUpGesture(com.miui.home.launcher.Application.getInstance()));
    }

    /** Sliding up on the home screen opens the content center (the feed of the minus screen). */
    public boolean isSlideUpContentCenter() {
        return "content_center".equals(getSlideUpGesture(com.miui.home.launcher.Application.getInstance()));
    }

    public boolean isSupportGestureOpenHomeFeed() {
        return com.miui.home.launcher.ApplicationConfig.isFeedSupport() && isSlideUpContentCenter();
    }

    /** Pulling down on the home screen opens the global search (else the notifications). */
    public boolean isPullDownSearch() {
        return "global_search".equals(getPullDownGesture(com.miui.home.launcher.Application.getInstance()));
    }

    public static String getPullDownGesture(Context context) {
        return LauncherModeController.getCurrentMode().getPullDownGesture(context);
    }

    public static String getSlideUpGesture(Context context) {
        return LauncherModeController.getCurrentMode().getSlideUpGesture(context);
    }
}
