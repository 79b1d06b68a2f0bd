/*
 * Thin wrappers that send a tagged warning, with or without a throwable, to Android's Log.w.
 */
package com.miui.home.launcher.util;

import android.util.Log;

public class TempLog {
    @SuppressWarnings("unused")
    public static void w(String TAG, String message) {
        Log.w(TAG, message);
    }

    public static void w(String TAG, String message, Throwable tr) {
        Log.w(TAG, message, tr);
    }
}
