// Stand-in for the system UI shared library's recents Utilities: platform-level checks.
package com.android.systemui.shared.recents.utilities;

import android.os.Build;

public class Utilities {
    /** Set by the launcher when it runs on a foldable's large screen. */
    public static boolean sIsLargeScreenMode;

    public static boolean atLeastAndroidR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean atLeastAndroidU() {
        return Build.VERSION.SDK_INT >= 34;
    }
}
