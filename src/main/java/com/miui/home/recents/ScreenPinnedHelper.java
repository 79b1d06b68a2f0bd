package com.miui.home.recents;

import android.provider.Settings;

import com.miui.home.launcher.Application;

/**
 * Screen pinning (lock an app to the screen), as set in the system settings.
 */
public class ScreenPinnedHelper {
    public static final ScreenPinnedHelper INSTANCE = new ScreenPinnedHelper();

    private ScreenPinnedHelper() {
    }

    public boolean isPinEnabled() {
        return Settings.System.getInt(Application.getInstance().getContentResolver(), "lock_to_app_enabled", 0) != 0;
    }
}
