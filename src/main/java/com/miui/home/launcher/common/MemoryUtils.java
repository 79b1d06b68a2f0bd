package com.miui.home.launcher.common;

import android.os.Looper;

/** Memory upkeep of the launcher. */
public class MemoryUtils {
    /** Collects garbage once the main thread next has nothing to do. */
    public static void scheduleGcIdler() {
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            Runtime.getRuntime().gc();
            return false;
        });
    }
}
