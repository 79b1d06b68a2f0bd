// Stand-in for the MSA ad SDK's v2 log (not served): the common log.
package com.miui.msa.internal.preinstall.v2.utils;

public final class MLog {
    public static void d(String tag, String message) {
        com.miui.msa.internal.common.utils.MLog.d(tag, message);
    }

    public static void e(String tag, String message, Throwable t) {
        com.miui.msa.internal.common.utils.MLog.e(tag, message, t);
    }
}
