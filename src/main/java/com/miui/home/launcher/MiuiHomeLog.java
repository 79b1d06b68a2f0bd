package com.miui.home.launcher;

import android.util.Log;

/**
 * The launcher's own log: messages that tell what the launcher decided go to the info level,
 * details for debugging to the debug level, both under the caller's tag.
 */
public class MiuiHomeLog {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
