package com.miui.launcher.utils;

import android.content.ContentResolver;
import android.provider.Settings;

public class MiuiSettingsUtils {
    /** A Settings.Global flag: true when it holds a non-zero int; false when unset. */
    public static boolean getGlobalBoolean(ContentResolver resolver, String name) {
        return Settings.Global.getInt(resolver, name, 0) != 0;
    }
}
