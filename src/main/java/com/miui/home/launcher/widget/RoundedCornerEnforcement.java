package com.miui.home.launcher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.miui.home.R;

/** The corner radius widgets and widget-like backgrounds are drawn with. */
public class RoundedCornerEnforcement {
    /** The system's widget background radius (Android 12 on), at most the launcher's own. */
    public static float computeEnforcedRadius(Context context) {
        Resources res = context.getResources();
        float defaultRadius = res.getDimension(R.dimen.enforced_rounded_corner_max_radius);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return defaultRadius;
        }
        return Math.min(defaultRadius, res.getDimension(android.R.dimen.system_app_widget_background_radius));
    }
}
