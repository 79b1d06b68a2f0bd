package com.miui.home.launcher;

import com.miui.home.launcher.common.PreferenceUtils;

/**
 * The state of the app categories in the preferences: whether the default categories may be
 * updated, the app version that last updated them and each category's list version.
 */
public class CategorySettingHelper {
    private static final CategorySettingHelper sInstance = new CategorySettingHelper();

    public static CategorySettingHelper getInstance() {
        return sInstance;
    }

    public boolean isAppCategoryUpdateEnable() {
        return PreferenceUtils.getBoolean(Application.getInstance(), "pref_key_app_category_update_enable", true);
    }

    public int getAppCategoryUpdateVersionCode() {
        return PreferenceUtils.getInt(Application.getInstance(), "pref_key_app_category_update_version_code", 0);
    }

    /** Records that this version of the app has updated the default categories. */
    public void setAppCategoryUpdateVersionCode() {
        PreferenceUtils.putInt(Application.getInstance(), "pref_key_app_category_update_version_code", Application.getInstance().getCurrentVersion());
    }

    public int getAppCategoryVersion(int category) {
        return PreferenceUtils.getInt(Application.getInstance(), "pref_key_app_category_version_" + category, 0);
    }

    public void setAppCategoryVersion(int category, int version) {
        PreferenceUtils.putInt(Application.getInstance(), "pref_key_app_category_version_" + category, version);
    }

    public void setInitAppCategoryDone() {
        PreferenceUtils.putBoolean(Application.getInstance(), "pref_key_init_app_category_done", true);
    }
}
