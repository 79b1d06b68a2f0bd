/*
 * Passes system property reads to the launcher's SystemProperties helper.
 */
package com.mi.globallauncher.util;

import com.miui.launcher.utils.SystemProperties;

public class SystemPropertiesCompat {
    public static String get(String key) {
        return SystemProperties.get(key);
    }
}
