// Stand-in for the system UI shared library's recents utilities (not served): the large-screen
// flag the launcher hands to the recents code, and the platform version checks.
package com.android.systemui.shared.recents.utilities;

import android.os.Build;

public class Utilities {
    public static boolean sIsLargeScreenMode;

    public static boolean atLeastAndroidR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean atLeastAndroidU() {
        return Build.VERSION.SDK_INT >= 34;
    }
}
