package com.miui.home.launcher.graphics;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether icons are drawn in one colour (themed icons), as the system setting says.
 */
public class MonochromeUtils {
    private static volatile boolean sIsMonochromeMode;

    public static void init(Context context) {
        sIsMonochromeMode = Settings.System.getInt(context.getContentResolver(), "miui_home_monochrome_icon", 0) == 1;
    }

    public static boolean isMonochromeMode() {
        return sIsMonochromeMode;
    }
}
