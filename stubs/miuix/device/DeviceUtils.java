// Stand-in for the vendor UI library's device-class helper (miuix.device.DeviceUtils, not
// served): whether the ROM marks this device a middle-tier one (ro.config.miui_middle).
package miuix.device;

import android.os.SystemProperties;

public class DeviceUtils {
    public static boolean isMiuiMiddle() {
        return SystemProperties.getBoolean("ro.config.miui_middle", false);
    }
}
