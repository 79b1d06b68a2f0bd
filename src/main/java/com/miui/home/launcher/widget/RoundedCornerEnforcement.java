package com.miui.home.launcher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.miui.home.R;

/** Widgets on the screens get the same rounded corners, cut around the widget's background. */
public class RoundedCornerEnforcement {
    /** The corner radius widgets are cut to. */
    public static float computeEnforcedRadius(Context context) {
        return context.getResources().getDimension(R.dimen.widget_enforced_corner_radius);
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
