package com.miui.home.launcher.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Dimensions looked up by name: the app's own first, then the framework's. A name neither
 * defines gives 0.
 */
public class DimenUtils1X {
    public static int getDimensionPixelSize(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", context.getPackageName());
        if (id == 0) {
            id = res.getIdentifier(name, "dimen", "android");
        }
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
