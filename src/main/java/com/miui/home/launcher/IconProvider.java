/*
 * Hands out activity icons drawn for one screen density, read once from the creating context's
 * display metrics, so a later density change needs a new instance.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

/**
 * Gives the icons of activities at the screen's density.
 */
public class IconProvider {
    private final int mDensity;

    private IconProvider(Context context) {
        mDensity = context.getResources().getDisplayMetrics().densityDpi;
    }

    public static IconProvider newInstance(Context context) {
        return new IconProvider(context);
    }

    public Drawable getActivityIcon(LauncherActivityInfo info) {
        // The icon is picked for this dpi value, such as 480.
        return info.getIcon(mDensity);
    }
}
