package com.miui.launcher.utils;

import android.app.ActivityOptions;
import android.graphics.Rect;
import android.view.View;

/**
 * Activity launch helpers that work on every platform version.
 */
public class ActivityUtilsCompat {
    /** The app's window grows out of the rect (on the screen) the view shows. */
    public static ActivityOptions getLaunchActivityOptions(View view, Rect rectOnScreen) {
        if (view == null || rectOnScreen == null) {
            return ActivityOptions.makeBasic();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return ActivityOptions.makeScaleUpAnimation(view, rectOnScreen.left - location[0], rectOnScreen.top - location[1], rectOnScreen.width(), rectOnScreen.height());
    }
}
