/*
 * Reports the SDK version as the part of a fixed version string before its first hyphen.
 */
package com.mi.encrypt;

public class VersionUtils {
    public static String getSdkVersion() {
        // Splitting on "-" yields two pieces here, and the first, "2.4", is returned.
        String[] strs = "2.4-SNAPSHOT".split("-");
        String version;
        if (strs.length > 0) {
            version = strs[0];
        } else {
            version = "2.4-SNAPSHOT";
        }
        return version;
    }
}
