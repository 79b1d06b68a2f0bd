package com.miui.home.launcher.allapps;

import android.content.Context;

import com.miui.home.R;

/**
 * The colour scheme of the app drawer: a light or a dark background behind the apps.
 */
public enum AllAppsColorMode {
    LIGHT,
    DARK;

    /**
     * Whether the drawer looks light: a light background does at any alpha; a dark one only when
     * it is less than half opaque, so the (light) wallpaper shows through.
     */
    public boolean isLightMode(int backgroundAlpha) {
        return this == LIGHT || backgroundAlpha < 128;
    }

    /** The colour of the drawer's texts: dark on a light drawer, light on a dark one. */
    public int getAppTextColor(Context context, int backgroundAlpha) {
        return context.getColor(isLightMode(backgroundAlpha) ? R.color.all_apps_text_on_light : R.color.all_apps_text_on_dark);
    }

    /** The colour of a category tab's title while its page is not shown. */
    public int getCategoryTitleNormalColor(Context context, int backgroundAlpha) {
        return context.getColor(isLightMode(backgroundAlpha) ? R.color.all_apps_category_title_on_light : R.color.all_apps_category_title_on_dark);
    }

    /** The colour of the line under the shown category's tab (and of its title). */
    public int getCategoryIndicatorColor(Context context, int backgroundAlpha) {
        return context.getColor(isLightMode(backgroundAlpha) ? R.color.all_apps_category_indicator_on_light : R.color.all_apps_category_indicator_on_dark);
    }

    /** The colour of the line under the drawer's search bar. */
    public int getDividerColor(Context context, int backgroundAlpha) {
        return context.getColor(isLightMode(backgroundAlpha) ? R.color.all_apps_divider_on_light : R.color.all_apps_divider_on_dark);
    }

    /** The tint of the drawer's settings button. */
    public int getSettingsDrawable(Context context, int backgroundAlpha) {
        return getAppTextColor(context, backgroundAlpha);
    }

    public static AllAppsColorMode fromValue(int value) {
        return value == DARK.ordinal() ? DARK : LIGHT;
    }
}
