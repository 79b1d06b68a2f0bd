// Stand-in for the handoff SDK's log helper, which no registry serves:
// printf-style messages to android.util.Log.
package com.xiaomi.dist.utils;

public final class Log {
    public static void e(String tag, Throwable t, String format, Object... args) {
        android.util.Log.e(tag, String.format(format, args), t);
    }

    public static void v(String tag, String format, Object... args) {
        android.util.Log.v(tag, String.format(format, args));
    }
}
