// Stand-in for the MSA ad SDK's log (not served by any registry).
package com.miui.msa.internal.common.utils;

import android.util.Log;

public final class MLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
