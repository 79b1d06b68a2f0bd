// Stand-in for the vendor device-level bridge (com.mi.mibridge.DeviceLevel, not served): the
// device's performance tier and total RAM in GB, from the framework's memory info.
package com.mi.mibridge;

import android.app.ActivityManager;
import android.os.SystemProperties;

public class DeviceLevel {
    public static final int LOW = 1;
    public static final int MIDDLE = 2;
    public static final int HIGH = 3;
    public static final boolean IS_MIUI_LITE_VERSION = SystemProperties.getBoolean("ro.config.low_ram", false);
    public static final int TOTAL_RAM = readTotalRamGb();

    private static int readTotalRamGb() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        try {
            ActivityManager.getService().getMemoryInfo(info);
        } catch (Exception e) {
            return 0;
        }
        return (int) Math.ceil(info.totalMem / (1024.0 * 1024 * 1024));
    }

    /** The tier for the given kind (1 = CPU); 4 GB of RAM or less counts as low. */
    public static int getDeviceLevel(int type) {
        if (TOTAL_RAM > 0 && TOTAL_RAM <= 4) {
            return LOW;
        }
        return TOTAL_RAM > 0 && TOTAL_RAM <= 6 ? MIDDLE : HIGH;
    }
}
