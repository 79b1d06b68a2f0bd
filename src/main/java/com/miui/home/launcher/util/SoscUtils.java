package com.miui.home.launcher.util;

import android.content.Context;
import android.graphics.Rect;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.LauncherSoscController;
import com.miui.launcher.sosc.module.SoscEvent;

/**
 * Where the launcher sits in a half split screen: the top (or left) half or the bottom one.
 */
public class SoscUtils {
    public static boolean isBottomLayout() {
        SoscEvent event = LauncherSoscController.getInstance().getSoscEvent();
        return event.isHalfSoscSplit() && event.bounds.top > 0;
    }

    /** The bottom inset a view keeps clear of (the navigation bar); 0 without insets. */
    public static int getInsetsBottom(android.view.WindowInsets insets) {
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }

    /** Outside a split the launcher counts as being on top. */
    public static boolean isTopLayout(Context context) {
        SoscEvent event = LauncherSoscController.getInstance().getSoscEvent();
        if (!event.isHalfSoscSplit()) {
            return true;
        }
        Rect bounds = event.bounds;
        return bounds.top == 0 && bounds.bottom < DeviceConfig.getDeviceMaxSize();
    }
}
