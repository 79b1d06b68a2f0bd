package com.miui.launcher.utils;

import android.content.ContentResolver;
import android.os.SystemProperties;
import android.provider.Settings;

import miui.util.FeatureParser;

/**
 * Reads and writes the system, global and secure settings and the system properties the
 * launcher uses, with defaults. Properties are read from the platform directly, so the long
 * "ro." keys of newer platforms are read too.
 */
public class MiuiSettingsUtils {
    public static boolean getBooleanFromFeatureParse(String name, boolean defaultValue) {
        return FeatureParser.getBoolean(name, defaultValue);
    }

    public static boolean getBooleanFromSystemProperties(String key, boolean defaultValue) {
        return SystemProperties.getBoolean(key, defaultValue);
    }

    public static String getStringFromSystemProperites(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }

    public static boolean getGlobalBoolean(ContentResolver resolver, String name) {
        return Settings.Global.getInt(resolver, name, 0) != 0;
    }

    public static int getIntFromSystem(ContentResolver resolver, String name, int defaultValue) {
        return Settings.System.getInt(resolver, name, defaultValue);
    }

    public static boolean putBooleanToGlobal(ContentResolver resolver, String name, boolean value) {
        return Settings.Global.putInt(resolver, name, value ? 1 : 0);
    }

    public static boolean putBooleanToSystem(ContentResolver resolver, String name, boolean value) {
        return Settings.System.putInt(resolver, name, value ? 1 : 0);
    }

    public static boolean putStringToSystem(ContentResolver resolver, String name, String value) {
        return Settings.System.putString(resolver, name, value);
    }
}
