package com.miui.home.launcher.allapps.settings;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.allapps.AllAppsColorMode;
import com.miui.home.launcher.common.PreferenceUtils;

/**
 * The app drawer's settings the user chose, kept in the launcher's preferences.
 */
public class AllAppsSettingHelper {
    private static final AllAppsSettingHelper sInstance = new AllAppsSettingHelper();

    public static AllAppsSettingHelper getInstance() {
        return sInstance;
    }

    public AllAppsColorMode getSavedColorMode() {
        return AllAppsColorMode.fromValue(PreferenceUtils.getInt(Application.getInstance(), "pref_key_all_apps_color_mode", AllAppsColorMode.LIGHT.ordinal()));
    }

    /** Whether the drawer shows the row of the most launched apps on top. */
    public boolean isRecommendAppsEnable() {
        return PreferenceUtils.getBoolean(Application.getInstance(), "pref_key_all_apps_recommend_apps", true);
    }

    /** Whether the drawer shows a tab per app category. */
    public boolean isAppCategoryEnable() {
        return PreferenceUtils.getBoolean(Application.getInstance(), "pref_key_app_category_enable", true);
    }

    public void setAppCategoryEnable(boolean enable) {
        PreferenceUtils.putBoolean(Application.getInstance(), "pref_key_app_category_enable", enable);
    }

    /** Whether the drawer shows the colour filter (apps by icon colour). */
    public boolean isColorSearchEnabled() {
        return PreferenceUtils.getBoolean(Application.getInstance(), "pref_key_all_apps_color_filter", false);
    }

    /** Whether picking a colour plays the reveal animation. */
    public boolean isColorAnimEnabled() {
        return PreferenceUtils.getBoolean(Application.getInstance(), "pref_key_color_group_anim_open", true);
    }

    /** The drawer background's alpha, 0 to 255. */
    public int getBackgroundAlpha() {
        return PreferenceUtils.getInt(Application.getInstance(), "pref_key_all_apps_background_alpha", 255);
    }
}
