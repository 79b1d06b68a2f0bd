package com.miui.home.launcher;

import android.util.Log;

/**
 * The usage events of the recents screen. Events go to the log.
 */
public class AnalyticalDataCollectorForRecents {
    private static final String TAG = "RecentsAnalytics";

    /** Recents closed; the reason, e.g. "switchApp" when a task was opened. */
    public static void sendHideRecentsEvent(String reason) {
        Log.d(TAG, "hideRecents reason=" + reason);
    }

    public static void sendSwipeLockTaskEvent(String packageName, boolean lock) {
        Log.d(TAG, "swipeLockTask package=" + packageName + " lock=" + lock);
    }
}
