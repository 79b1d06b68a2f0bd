// Stand-in for the vendor performance daemon's client (not served): the memory free for apps,
// MemAvailable of /proc/meminfo, in bytes.
package com.miui.daemon.performance;

import miui.util.HardwareInfo;

public class PerfShielderManager {
    public static long getFreeMemory() {
        return HardwareInfo.MemInfo.read("MemAvailable:");
    }
}
