// Stand-in for the OneTrack analytics SDK's Logger, which no registry serves.
package com.xiaomi.onetrack.util;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
