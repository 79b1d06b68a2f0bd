/*
 * Scales sizes per view: getScaleFactor reads the Float stored under the view's auto-scale tag and
 * defaults to 1.0 when there is no tag, and getScaledSize multiplies by it, so factor 1.5 turns 10
 * into 15.
 */
package com.miui.miuiwidget;

import android.view.View;

public class MIUIWidgetScaleUtil {
    private static final String TAG = "MIUIWidgetScaleUtil";
    private static float sScaleFactor = 1.0f;

    public static float getScaleFactor(View view) {
        Object o = view.getTag(R.id.miui_widget_auto_scale_factor_tag);
        if (o != null) {
            return ((Float) o).floatValue();
        }
        return 1.0f;
    }

    public static float getScaledSize(View view, float size) {
        return getScaleFactor(view) * size;
    }

    public static void setScaleFactor(float scaleFactor) {
        sScaleFactor = scaleFactor;
    }
}
