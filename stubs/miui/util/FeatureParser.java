// Stand-in for the vendor ROM's device feature table (miui.util.FeatureParser, not served). The
// ROM reads /system/etc/device_features/<device>.xml; without it every lookup gives the default.
package miui.util;

public class FeatureParser {
    public static boolean getBoolean(String name, boolean defaultValue) {
        return defaultValue;
    }

    public static int getInteger(String name, int defaultValue) {
        return defaultValue;
    }

    public static String[] getStringArray(String name) {
        return null;
    }
}
