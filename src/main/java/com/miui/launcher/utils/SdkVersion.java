/*
 * Holds platform API level checks, computed once when the class loads.
 */
package com.miui.launcher.utils;

import android.os.Build;

public class SdkVersion {
    public static final boolean ATLEAST_T = Build.VERSION.SDK_INT >= 33;
}
