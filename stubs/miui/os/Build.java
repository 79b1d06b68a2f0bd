// Stand-in for the vendor ROM's miui.os.Build (not served by any registry): android.os.Build plus
// the ROM's device flags, read from the system properties the ROM sets.
package miui.os;

import android.os.SystemProperties;

public class Build extends android.os.Build {
    public static final boolean IS_TABLET = SystemProperties.get("ro.build.characteristics", "").contains("tablet");
    public static final boolean IS_STABLE_VERSION = "user".equals(android.os.Build.TYPE) && !SystemProperties.get("ro.build.version.incremental", "").contains("DEV");
    public static final boolean IS_INTERNATIONAL_BUILD = SystemProperties.get("ro.product.mod_device", "").contains("_global");
}
