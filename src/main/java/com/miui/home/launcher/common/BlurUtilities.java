package com.miui.home.launcher.common;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.miui.blur.sdk.backdrop.BlurManager;

/**
 * The frosted backdrop of small surfaces (menu entries, folder backgrounds). Where the window
 * can't blur what lies behind, the surface shows its blur colour as a plain rounded background.
 */
public class BlurUtilities {
    public static boolean isBlurSupported() {
        return BlurManager.GOOGLE_BACKGROUND_BLUR_SUPPORTED;
    }

    private static GradientDrawable backgroundOf(View view) {
        if (view.getBackground() instanceof GradientDrawable) {
            return (GradientDrawable) view.getBackground();
        }
        GradientDrawable drawable = new GradientDrawable();
        view.setBackground(drawable);
        return drawable;
    }

    /** mode 1 blurs what lies behind the view. */
    public static void setViewBlur(View view, int mode) {
        backgroundOf(view).setAlpha(mode == 0 ? 0 : 255);
    }

    /** mode 0: the view's own background stays unblurred. */
    public static void setViewBackgroundBlur(View view, int mode) {
        backgroundOf(view);
    }

    public static void setBlurRoundRect(View view, int radius) {
        backgroundOf(view).setCornerRadius(radius);
    }

    /** The plain background has no blur radius. */
    public static void setBlurRadius(View view, int radius) {
    }

    public static void setBlurColor(View view, int color, int mode) {
        backgroundOf(view).setColor(color);
    }

    public static void resetBlurColor(View view) {
        backgroundOf(view).setColor(0);
    }

    public static void clearAllBlur(View view) {
        view.setBackground(null);
    }
}
