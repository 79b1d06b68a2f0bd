package com.miui.home.launcher.hybrid;

import android.util.Log;

import com.miui.home.launcher.ShortcutInfo;

/** Hybrid (quick) apps on the desktop. */
public class HybridController {
    private static final String TAG = "HybridController";

    /** Notes the delete of a hybrid app's shortcut. */
    public static void trackDelete(ShortcutInfo shortcutInfo) {
        Log.i(TAG, "delete hybrid app " + shortcutInfo.getPackageName());
    }
}
