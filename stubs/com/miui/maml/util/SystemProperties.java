// Stand-in for the MAML theme engine's system property reader (com.miui.maml.util, not served):
// hands the reads on to the platform's properties.
package com.miui.maml.util;

public class SystemProperties {
    public static String get(String key, String def) {
        return android.os.SystemProperties.get(key, def);
    }
}
