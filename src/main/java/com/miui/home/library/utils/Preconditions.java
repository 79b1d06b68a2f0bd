package com.miui.home.library.utils;

import android.os.Looper;

/**
 * Checks of the thread a method runs on.
 */
public class Preconditions {
    public static void assertNonUiThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("should not run on the UI thread");
        }
    }
}
