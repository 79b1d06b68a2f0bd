package com.miui.home.recents.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * The corner radius of app windows, which the recents animations round their cards to.
 */
public class WindowCornerRadiusUtil {
    private static volatile float sWindowRadius;

    /** Takes the framework's rounded-corner radius for the display. */
    public static void setWindowRadius(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("rounded_corner_radius", "dimen", "android");
        sWindowRadius = id == 0 ? 0 : res.getDimension(id);
    }

    public static float getWindowRadius() {
        return sWindowRadius;
    }
}
