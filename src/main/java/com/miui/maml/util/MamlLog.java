/*
 * Forwards to android.util.Log only when the method's fixed priority (d 3, i 4, w 5, e 6, matching
 * the Log constants) is at least LOG_LEVEL.
 */
package com.miui.maml.util;

import android.util.Log;

public class MamlLog {
    /**
     * Public and mutable; the default 5 keeps w and e and drops d and i.
     */
    public static int LOG_LEVEL = 5;

    private MamlLog() {
    }

    public static void d(String tag, String msg) {
        if (3 >= LOG_LEVEL) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (6 >= LOG_LEVEL) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (6 >= LOG_LEVEL) {
            Log.e(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (4 >= LOG_LEVEL) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (5 >= LOG_LEVEL) {
            Log.w(tag, msg);
        }
    }
}
