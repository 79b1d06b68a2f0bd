package com.miui.home.launcher.install;

import android.text.TextUtils;

/**
 * Helpers for the layouts that partner and default configurations install.
 */
public class AutoInstallsLayout {
    /**
     * A negative cell counts from the end: with 6 rows "-1" is "5". Other values pass unchanged.
     */
    public static String convertToDistanceFromEnd(String value, int endValue) {
        if (!TextUtils.isEmpty(value)) {
            int x = Integer.parseInt(value);
            if (x < 0) {
                return Integer.toString(endValue + x);
            }
        }
        return value;
    }
}
