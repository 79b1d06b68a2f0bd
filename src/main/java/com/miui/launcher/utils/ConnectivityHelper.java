package com.miui.launcher.utils;

import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;

/**
 * Network facts the launcher shows in its toggles.
 */
public class ConnectivityHelper {
    /**
     * Whether the device may share its connection: the global "tether_supported" setting, which
     * by default follows the ROM (not supported when ro.tether.denied is "true").
     */
    public static boolean isTetheringSupported(Context context) {
        int byDefault = "true".equals(SystemProperties.get("ro.tether.denied")) ? 0 : 1;
        return Settings.Global.getInt(context.getContentResolver(), "tether_supported", byDefault) != 0;
    }
}
