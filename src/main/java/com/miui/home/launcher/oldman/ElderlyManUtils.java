package com.miui.home.launcher.oldman;

import android.content.Context;

import com.miui.home.launcher.allapps.LauncherModeController;

/**
 * The elderly mode of the home screen (big icons, quick-call contacts).
 */
public class ElderlyManUtils {
    public static boolean isElderlyManEnable(Context context) {
        return LauncherModeController.isElderlyManMode();
    }
}
