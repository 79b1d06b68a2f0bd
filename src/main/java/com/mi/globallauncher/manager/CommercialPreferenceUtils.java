/*
 * Typed getters and setters over the single shared-preferences file launcher_sharedpreference,
 * covering new-feature, drawer-mode, guide and tip flags plus some timestamps and a display
 * counter. The singleton is created lazily through the holder class on the first getInstance call,
 * which is also when it reads the application from BranchImplement.
 */
package com.mi.globallauncher.manager;

import com.miui.privacy.utils.BaseSharePreference;

public class CommercialPreferenceUtils extends BaseSharePreference {
    /**
     * PREF_NAME is a compile-time constant, so using it here works even though it is declared at
     * the bottom of the class.
     */
    private CommercialPreferenceUtils() {
        super(PREF_NAME, BranchImplement.getInstance().getApplication());
    }

    /**
     * The JVM initializes Holder only when getInstance first touches it, giving lazy, thread-safe
     * creation without explicit locking.
     */
    private static class Holder {
        private static CommercialPreferenceUtils sInstance = new CommercialPreferenceUtils();
    }

    public static CommercialPreferenceUtils getInstance() {
        return Holder.sInstance;
    }

    public boolean isNewFeatureFirstShow() {
        return getBoolean("new_feature_first_show", false);
    }

    public void setNewFeatureFirstShow(boolean isFirstShow) {
        putBoolean("new_feature_first_show", isFirstShow);
    }

    public boolean getUpdateDrawerModeForCloudConfig() {
        return getBoolean("update_drawer_mode_for_cloud_config", false);
    }

    public void setUpdateDrawerModeForCloudConfig(boolean isFirstShow) {
        putBoolean("update_drawer_mode_for_cloud_config", isFirstShow);
    }

    public boolean isDragIconToHomeGuideShow() {
        return getBoolean("drag_icon_to_home_guide", false);
    }

    /**
     * One-way flag: this method only ever stores true, so once recorded the guide stays marked as
     * shown.
     */
    public void setDragIconToHomeGuideShow() {
        putBoolean("drag_icon_to_home_guide", true);
    }

    public long getShowNewFeatureTime() {
        return getLong("show_new_feature_time", 0);
    }

    public int getShowNewFeatureCounts() {
        return getInt("show_new_feature_counts", 0);
    }

    /**
     * Read-modify-write of the stored count: a stored 2 becomes 3, and with nothing stored yet it
     * reads the default 0 and writes 1.
     */
    public void updateShowNewFeatureCounts() {
        putInt("show_new_feature_counts", getShowNewFeatureCounts() + 1);
    }

    public void resetShowNewFeatureCounts() {
        putInt("show_new_feature_counts", 0);
    }

    public void updateShowNewFeatureTime() {
        putLong("show_new_feature_time", System.currentTimeMillis());
    }

    public boolean isNewFeatureShowed() {
        return getBoolean("new_feature_show", false);
    }

    public void setNewFeatureShowed(boolean isNewFeatureShowed) {
        putBoolean("new_feature_show", isNewFeatureShowed);
    }

    public void resetShowNewFeatureTime() {
        putLong("show_new_feature_time", 0);
    }

    public boolean isChangeToDrawerForBranch() {
        return getBoolean("change_to_drawer_for_branch", false);
    }

    public void setChangeToDrawerForBranch() {
        putBoolean("change_to_drawer_for_branch", true);
    }

    public boolean needShowSettingTip() {
        // Unlike the other flags this defaults to true, so the tip shows until hideSettingsTip has
        // stored false.
        return getBoolean("need_show_setting_tip", true);
    }

    public void hideSettingsTip() {
        putBoolean("need_show_setting_tip", false);
    }

    public boolean hasChangedDrawerMode() {
        return getBoolean("mihome_drawer_mode_changed", false);
    }

    public void setHasChangedDrawerMode(boolean hasChanged) {
        putBoolean("mihome_drawer_mode_changed", hasChanged);
    }

    public void setEnterFolderTimestamp(long time) {
        putLong("click_folder_timestamp", time);
    }

    /**
     * Returns 0 when no folder timestamp has been stored.
     */
    public long getEnterFolderTimestamp() {
        return getLong("click_folder_timestamp", 0);
    }

    public boolean isFirstTimeEnterDrawer() {
        return getBoolean("first_time_enter_drawer", false);
    }

    public void setFirstTimeEnterDrawer(boolean isFirstTime) {
        putBoolean("first_time_enter_drawer", isFirstTime);
    }

    private static final String PREF_NAME = "launcher_sharedpreference";
}
