// Stand-in for the vendor market SDK's log helper, which no registry serves.
package com.market.sdk.utils;

public final class Log {
    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
