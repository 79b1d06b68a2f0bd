/*
 * Wraps two named preference stores behind one lazily created singleton:
 * launcher_sharedpreference, and launcher_sharedpreference_private reached through mPrivate. The
 * static helpers ignore their Context and forward to getInstance(). Instance methods give typed
 * access to fixed keys, compute the icon-scale default and bounds, and fall back to a global
 * system setting for drawer mode when no choice is stored. mPrivate is set only once Holder is
 * initialised, which getInstance() triggers.
 */
package com.miui.home.launcher.common;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.allapps.LauncherMode;
import com.miui.home.launcher.allapps.LauncherModeController;

import java.util.Set;

public class PreferenceUtils extends BaseSharePreference {
    /**
     * Second store for cloud backup flags and screen alignment, assigned in Holder's static block
     * after sInstance.
     */
    private static PreferenceUtils mPrivate;

    /**
     * Fallbacks for the global drawer setting when it is absent: 1 turns drawer mode on for the
     * Poco launcher, and 0 leaves it off elsewhere.
     */
    private int mDrawerModeDefault = 1;
    private int mDesktopModeDefault = 0;

    private static class Holder {
        private static PreferenceUtils sInstance = new PreferenceUtils();

        static {
            mPrivate = new PreferenceUtils("launcher_sharedpreference_private");
        }
    }

    /**
     * The defaultValue argument is the value written, and it goes through putIntForce rather than
     * putInt.
     */
    public static void commitInt(Context context, String key, int defaultValue) {
        getInstance().putIntForce(key, defaultValue);
    }

    public static boolean contains(Context context, String key) {
        return getInstance().contains(key);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getInstance().getBoolean(key, defaultValue);
    }

    /**
     * Gives the default used when no scale is stored. The no-word model gets 1.138. KDDI or SB
     * builds get 0.9 when the column count sits at a maximum above the minimum, for example 5
     * columns with max 5 and min 4. Otherwise the result is 1.03571 with new icons or 1.02564
     * without.
     */
    private float getIconSizeScaleDefaultValue() {
        if (Utilities.isNoWordModel()) {
            return 1.138f;
        }
        Application context = Application.getInstance();
        if (DeviceConfig.getCellCountX() == DeviceConfig.getCellCountXMax(context) &&
                DeviceConfig.getCellCountXMax(context) > DeviceConfig.getCellCountXMin(context) &&
                (DeviceConfig.IS_KDDI_BUILD || DeviceConfig.IS_SB_BUILD)) {
            return 0.9f;
        } else {
            return DeviceConfig.isNewIcons() ? 1.03571f : 1.02564f;
        }
    }

    public static PreferenceUtils getInstance() {
        return Holder.sInstance;
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getInstance().getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getInstance().getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getInstance().getString(key, defaultValue);
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValue) {
        return getInstance().getStringSet(key, defaultValue);
    }

    public static String getValue(Context context, String key) {
        return getInstance().getValue(key);
    }

    public static void putBoolean(Context context, String key, boolean defaultValue) {
        getInstance().putBoolean(key, defaultValue);
    }

    public static void putFloat(Context context, String key, float defaultValue) {
        getInstance().putFloat(key, defaultValue);
    }

    public static void putInt(Context context, String key, int defaultValue) {
        getInstance().putInt(key, defaultValue);
    }

    public static void putLong(Context context, String key, long defaultValue) {
        getInstance().putLong(key, defaultValue);
    }

    public static void putString(Context context, String key, String defaultValue) {
        getInstance().putString(key, defaultValue);
    }

    public static void putStringSet(Context context, String key, Set<String> defaultValue) {
        getInstance().putStringSet(key, defaultValue);
    }

    public static void removeKey(Context context, String key) {
        getInstance().remove(key);
    }

    private PreferenceUtils() {
        this("launcher_sharedpreference");
    }

    private PreferenceUtils(String preferenceName) {
        super(preferenceName);
        this.mDrawerModeDefault = 1;
        this.mDesktopModeDefault = 0;
    }

    public boolean getAddRecommendFolderIfNeed() {
        return getBoolean("key_need_add_recommend_folder", false);
    }

    public int getDrawerTransparencyType() {
        return getInt("drawer_transparency_type", 0);
    }

    /**
     * The no-word model keeps its own key, so its scale and the normal one are stored, checked and
     * set independently.
     */
    public String getIconScalePrefKey() {
        if (Utilities.isNoWordModel()) {
            return "icon_size_scale_no_word";
        }
        return "icon_size_scale";
    }

    /**
     * Takes the scale from the current launcher mode rather than reading this store itself.
     */
    public float getIconSizeScale() {
        return LauncherModeController.getCurrentMode().getIconSizeScale();
    }

    /**
     * The stored value or computed default is bounded to 0.94–1.06 on min-scale-icon devices and
     * to 0.8–1.2 otherwise. A no-word default of 1.138 therefore comes back as 1.06 on a min-scale
     * device and unchanged elsewhere.
     */
    public float getIconSizeScaleFromSP() {
        if (DeviceConfig.isUseMinScaleIcon()) {
            return Utilities.boundToRange(getFloat(getIconScalePrefKey(), getIconSizeScaleDefaultValue()), 0.94f, 1.06f);
        }
        return Utilities.boundToRange(getFloat(getIconScalePrefKey(), getIconSizeScaleDefaultValue()), 0.8f, 1.2f);
    }

    public String getIgnoreAlignScreenList() {
        return getString("ignore_align_screen_list", null);
    }

    public boolean getIsOnUpgradeMiui15() {
        return getBoolean("on_upgrade_miui15", false);
    }

    /**
     * Search bar strings default to empty, while the ignore-align list above defaults to null, so
     * callers see both forms.
     */
    public String getSearchBarData() {
        return getString("key_search_bar_data_from_provider_new", "");
    }

    public String getSearchBarDataFromCloud() {
        return getString("key_search_bar_data_from_cloud", "");
    }

    public long getSearchBarDataUpdateTime() {
        return getLong("key_search_bar_data_update_time", 0);
    }

    public int getSearchBarTestHash() {
        return getInt("key_search_bar_test_hash", 0);
    }

    public boolean hasSetDrawerModeEnable() {
        return contains("is_all_apps_drawer_mode_enable");
    }

    public boolean hasSetIconSizeScale() {
        return contains(getIconScalePrefKey());
    }

    /**
     * Cloud backup flags are read from the private store and default to false.
     */
    public boolean isCloudBackUpOrReplacement(String key) {
        return mPrivate.getBoolean(key, false);
    }

    /**
     * A stored choice wins. Otherwise miui_home_drawer_default_enable decides, and only exactly 1
     * means enabled. With that setting absent, the Poco launcher falls back to 1 and returns true,
     * and other builds fall back to 0 and return false. A global value of 2 also returns false.
     */
    public boolean isDrawerModeEnable() {
        if (getInstance().hasSetDrawerModeEnable()) {
            return getBoolean("is_all_apps_drawer_mode_enable", false);
        }
        ContentResolver resolver = Application.getInstance().getContentResolver();
        int i;
        if (Utilities.isPocoLauncher()) {
            i = this.mDrawerModeDefault;
        } else {
            i = this.mDesktopModeDefault;
        }
        if (Settings.Global.getInt(resolver, "miui_home_drawer_default_enable", i) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Defaults to false, and setIsFirstShowPairIcon only ever writes true, so the flag can only be
     * switched on.
     */
    public boolean isFirstShowPairIcon() {
        return getBoolean("is_first_show_pair_icon", false);
    }

    /**
     * Defaults to true, and setIsShouldShowAddPairToast only ever writes false, so once cleared
     * the flag stays off.
     */
    public boolean isShouldShowAddPairToast() {
        return getBoolean("is_should_show_add_pair_toast", true);
    }

    public void setAddRecommendFolderIfNeed(boolean needAdd) {
        putBoolean("key_need_add_recommend_folder", needAdd);
    }

    /**
     * Writes the same flag under each mode's own key, so per-mode reads agree afterwards.
     */
    public void setAllModeIsCloudBackUpOrReplacement(boolean isCloudBackUpOrReplacement) {
        for (LauncherMode launcherMode : LauncherModeController.getAllModes()) {
            setIsCloudBackUpOrReplacement(launcherMode.getCloudBackUpOrReplacementPreKey(), isCloudBackUpOrReplacement);
        }
    }

    public void setDrawerModeEnable(boolean enable) {
        putBoolean("is_all_apps_drawer_mode_enable", enable);
    }

    public void setIconSizeScale(float progress) {
        putFloat(getIconScalePrefKey(), progress);
    }

    public void setIgnoreAlignScreenList(String list) {
        putString("ignore_align_screen_list", list);
    }

    public void setIsCloudBackUpOrReplacement(String key, boolean isCloudBackUpOrReplacement) {
        mPrivate.putBooleanForce(key, isCloudBackUpOrReplacement);
    }

    public void setIsFirstShowPairIcon() {
        putBooleanForce("is_first_show_pair_icon", true);
    }

    public void setIsOnUpgradeMiui15(boolean isUpgrade) {
        putBoolean("on_upgrade_miui15", isUpgrade);
    }

    public void setIsShouldShowAddPairToast() {
        putBooleanForce("is_should_show_add_pair_toast", false);
    }

    public void setSearchBarData(String strSearchBarData) {
        putString("key_search_bar_data_from_provider_new", strSearchBarData);
    }

    public void setSearchBarDataFromCloud(String strSearchBarDataFromCloud) {
        putString("key_search_bar_data_from_cloud", strSearchBarDataFromCloud);
    }

    public void setSearchBarDataUpdateTime(long time) {
        putLong("key_search_bar_data_update_time", time);
    }

    public void setSearchBarTestHash(int hash) {
        putInt("key_search_bar_test_hash", hash);
    }

    /**
     * The alignment flag lives in the private store, unlike the ignore-align list in the main
     * store.
     */
    public void setShouldAlignScreen(boolean need) {
        mPrivate.putBoolean("should_align_screen", need);
    }

    public boolean shouldAlignScreen() {
        return mPrivate.getBoolean("should_align_screen", false);
    }
}
