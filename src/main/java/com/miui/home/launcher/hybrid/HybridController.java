package com.miui.home.launcher.hybrid;

import android.util.Log;

import com.miui.home.launcher.ShortcutInfo;

/** Hybrid (quick) apps on the desktop. */
public class HybridController {
    private static final String TAG = "HybridController";

    /** Keeps the track string a hybrid app sent with its shortcut, under the item's id. */
    public static void saveHybridTrackStr(String itemId, String trackStr) {
        android.content.Context context = com.miui.home.launcher.Application.getInstance();
        context.getSharedPreferences("hybrid_track", android.content.Context.MODE_PRIVATE).edit().putString(itemId, trackStr).apply();
    }

    /** Notes the delete of a hybrid app's shortcut. */
    public static void trackDelete(ShortcutInfo shortcutInfo) {
        Log.i(TAG, "delete hybrid app " + shortcutInfo.getPackageName());
    }
}
