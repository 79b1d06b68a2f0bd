/*
 * Converts between dp, sp and pixels, and reads status and navigation bar heights. applyDimension
 * is the single conversion point and chooses by the private unit codes. Codes 1 and 2 use the
 * platform TypedValue conversion, 6 and 7 divide pixels by density or scaled density, and 8 scales
 * dp by a height factor before converting. Status bar height comes from a reflected internal
 * dimension read fresh on each call or cached in sStatusBarHeight, or else from the activity's
 * visible window frame.
 */
package com.mi.globallauncher.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimenUtils {
    public static final float BASE_SCREEN_DENSITY = 2.0f;
    public static final float BASE_SCREEN_HEIGHT = 1280.0f;
    public static final int DENSITY_HIGH = 240;
    public static final int DENSITY_LOW = 120;
    public static final int DENSITY_MEDIUM = 160;
    public static final int DENSITY_XHIGH = 320;
    private static final int DP_TO_PX = 1;
    private static final int DP_TO_PX_SCALE_H = 8;
    public static final int HDPI = 3;
    public static final int LDPI = 1;
    public static final int MDPI = 2;
    private static float mScreenSize = 0.0f;
    public static final int NULL_DPI = 0;
    public static final int OTHER_DPI = 7;
    private static final int PX_TO_DP = 6;
    private static final int PX_TO_SP = 7;
    private static final int SP_TO_PX = 2;
    public static Float sScaleH;
    public static Float sScaleW;
    private static int sStatusBarHeight = -1;
    public static int sStatusHeight;
    public static final int XHDPI = 4;
    public static final int XXHDPI = 5;
    public static final int XXXHDPI = 6;

    public static int dp2px(float dp) {
        return (int) applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dp2px(float dp, Context context) {
        return (int) applyDimension(1, dp, context.getApplicationContext().getResources().getDisplayMetrics());
    }

    /**
     * The factor compares the screen height in dp with a 640 dp base. For example, 2400 px at
     * density 2.75 gives 4800 / 3520, about 1.36. It is cached on first use, so later calls with
     * other metrics reuse the first value.
     */
    private static float getScaleFactorH(DisplayMetrics metrics) {
        if (sScaleH == null) {
            sScaleH = Float.valueOf((((float) metrics.heightPixels) * 2.0f) / ((BASE_SCREEN_HEIGHT * metrics.density) * 1.0f));
        }
        return sScaleH.floatValue();
    }

    private static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        if (unit == 1 || unit == 2) {
            return TypedValue.applyDimension(unit, value, metrics);
        }
        if (unit == 6) {
            return value / metrics.density;
        }
        if (unit == 7) {
            return value / metrics.scaledDensity;
        }
        // An unknown unit code returns 0 rather than failing.
        if (unit != 8) {
            return 0.0f;
        }
        return TypedValue.applyDimension(1, value * getScaleFactorH(metrics), metrics);
    }

    public static int getNavBarHeight(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Looks up the internal status_bar_height resource id by reflection and resolves it in
            // this context, also storing the result in sStatusHeight. Any failure is printed and 0
            // is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            statusBarHeight = context.getResources().getDimensionPixelSize(Integer.parseInt(c.getField("status_bar_height").get(c.newInstance()).toString()));
            sStatusHeight = statusBarHeight;
            return statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
            return statusBarHeight;
        }
    }

    public static int getStatusBarHeight2(Context context) {
        int i = sStatusBarHeight;
        // -1 means the value has not been read yet. A failed read leaves it at -1, so the next
        // call tries again.
        if (i != -1) {
            return i;
        }
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            sStatusBarHeight = context.getResources().getDimensionPixelSize(Integer.parseInt(c.getField("status_bar_height").get(c.newInstance()).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sStatusBarHeight;
    }

    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Takes the top edge of the decor view's visible display frame as the height.
        return frame.top;
    }
}
