// Stand-in for the vendor UI library's miuix.os.Build (not served): the flag telling the global
// (international) launcher build from the domestic one, read from the ROM's mod_device property.
package miuix.os;

import android.os.SystemProperties;

public class Build {
    public static final boolean IS_MMETMA_LAUNCHER = SystemProperties.get("ro.product.mod_device", "").contains("_global");
}
