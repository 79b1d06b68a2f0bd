package com.miui.home.recents.util;

import android.content.Context;
import android.util.Log;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.mmetma.mods;

public class WindowCornerRadiusUtil {
    /**
     * All radii stay -1 until setWindowRadius runs.
     */
    private static int sBottomCornerRadius = -1;
    private static int sCornerRadius = -1;
    private static int sTaskViewCornerRadius = -1;
    private static int sTopCornerRadius = -1;

    public static int getBottomCornerRadius() {
        return sBottomCornerRadius;
    }

    public static int getCornerRadius() {
        return sCornerRadius;
    }

    /**
     * Read through mods under the key card_corner_radius, with 50 as the second argument.
     */
    public static int getTaskViewCornerRadius() {
        return mods.getIntofSettings("card_corner_radius", 50);
    }

    public static int getTopCornerRadius() {
        return sTopCornerRadius;
    }

    public static void setWindowRadius(Context context) {
        boolean z;
        Launcher launcher = Application.getLauncher();
        if (launcher != null && launcher.isAttachedToWindow()) {
            z = true;
        } else {
            z = false;
        }
        // Insets are read only on T and above and only once the launcher is attached, since root
        // insets exist only for an attached view.
        if (com.miui.home.launcher.common.Utilities.ATLEAST_T && z) {
            setWindowTopBottomRadiusFromWindowInset();
        } else {
            setWindowTopBottomRadiusFromResource(context);
        }
        // Callers of getCornerRadius get the smaller of the two radii.
        sCornerRadius = Math.min(sTopCornerRadius, sBottomCornerRadius);
        sTaskViewCornerRadius = 20;
        if (context != null) {
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.task_view_normal_metrics);
            // The scaled corner radius is clamped to the range normal_metrics to task_view_height.
            // For example, 84 × 0.5 = 42 with bounds 30 and 1000 stays 42.
            sTaskViewCornerRadius = Math.min(context.getResources().getDimensionPixelSize(R.dimen.task_view_height), Math.max(dimensionPixelSize, (int) (sCornerRadius * Utilities.getTaskViewScale(context))));
        }
        Log.d("WindowCornerRadiusUtil", "setWindowRadius: sTopCornerRadius " + sTopCornerRadius);
        Log.d("WindowCornerRadiusUtil", "setWindowRadius: sBottomCornerRadius " + sBottomCornerRadius);
        Log.d("WindowCornerRadiusUtil", "setWindowRadius: sCornerRadius " + sCornerRadius);
        Log.d("WindowCornerRadiusUtil", "setWindowRadius: sTaskViewCornerRadius " + sTaskViewCornerRadius);
    }

    private static void setWindowTopBottomRadiusFromResource(Context context) {
        // 84 px stands when the context or the platform dimen is missing; getIdentifier returns 0
        // for unknown names.
        int i = 84;
        sTopCornerRadius = 84;
        sBottomCornerRadius = 84;
        if (context != null) {
            int identifier = context.getResources().getIdentifier("rounded_corner_radius_top", "dimen", "android");
            if (identifier > 0) {
                sTopCornerRadius = context.getResources().getDimensionPixelSize(identifier);
            }
            int identifier2 = context.getResources().getIdentifier("rounded_corner_radius_bottom", "dimen", "android");
            if (identifier2 > 0) {
                i = context.getResources().getDimensionPixelSize(identifier2);
            }
            sBottomCornerRadius = i;
        }
        Log.d("WindowCornerRadiusUtil", "setWindowTopBottomRadiusFromResource: sTopCornerRadius " + sTopCornerRadius + "   sBottomCornerRadius=" + sBottomCornerRadius);
    }

    private static void setWindowTopBottomRadiusFromWindowInset() {
        sTopCornerRadius = 84;
        sBottomCornerRadius = 84;
        RoundedCorner roundedCorner;
        RoundedCorner roundedCorner2;
        Launcher launcher = Application.getLauncher();
        if (launcher != null) {
            WindowInsets rootWindowInsets = launcher.getWindow().getDecorView().getRootWindowInsets();
            // Positions 0 and 3 are RoundedCorner's top-left and bottom-left. A missing corner
            // keeps 84.
            if (!(rootWindowInsets == null || (roundedCorner2 = rootWindowInsets.getRoundedCorner(0)) == null)) {
                sTopCornerRadius = roundedCorner2.getRadius();
            }
            if (!(rootWindowInsets == null || (roundedCorner = rootWindowInsets.getRoundedCorner(3)) == null)) {
                sBottomCornerRadius = roundedCorner.getRadius();
            }
        }
        Log.d("WindowCornerRadiusUtil", "setWindowTopBottomRadiusFromWindowInset: sTopCornerRadius " + sTopCornerRadius + "   sBottomCornerRadius=" + sBottomCornerRadius);
    }
}
