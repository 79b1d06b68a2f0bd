package com.mi.globallauncher.util;

import android.util.Log;

/**
 * Debug log of the launcher's commercial features.
 */
public class CommercialLogger {
    private static final String TAG = "CommercialLogger";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
