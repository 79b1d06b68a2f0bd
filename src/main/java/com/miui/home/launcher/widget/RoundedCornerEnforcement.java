package com.miui.home.launcher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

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

    /** The rectangle of the background inside the widget view, in the widget view's coordinates. */
    public static void computeRoundedRectangle(View widgetView, View background, Rect outRect) {
        outRect.set(0, 0, background.getWidth(), background.getHeight());
        View view = background;
        while (view != widgetView && view.getParent() instanceof View) {
            outRect.offset(view.getLeft(), view.getTop());
            view = (View) view.getParent();
        }
    }
}
