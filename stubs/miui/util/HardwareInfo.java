// Stand-in for the vendor framework's hardware info (miui.util.HardwareInfo, not served): the
// physical memory the kernel reports (MemTotal of /proc/meminfo), in bytes.
package miui.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class HardwareInfo {
    public static long getTotalPhysicalMemory() {
        return MemInfo.read("MemTotal:");
    }

    /** A value of /proc/meminfo in bytes; 0 when it cannot be read. */
    public static class MemInfo {
        public static long read(String key) {
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith(key)) {
                        return Long.parseLong(line.substring(key.length()).trim().split("\\s+")[0]) * 1024;
                    }
                }
            } catch (IOException | RuntimeException e) {
                return 0;
            }
            return 0;
        }
    }
}
