/*
 * Reads and writes the commercial search settings in the "launcher_sharedpreference" store through
 * BaseSharePreference, behind a lazily built singleton. Getters fall back to a default when their
 * key is absent, and the drawer-mode queries at the end are delegated to CommercialPreferenceUtils
 * instead of read here. The time setters create keys whose mere presence other code checks, such
 * as the search guides' show times and the first search entry.
 */
package com.mi.globallauncher.manager;

import com.mi.globallauncher.branchInterface.ICommercialPreference;
import com.miui.privacy.utils.BaseSharePreference;

/**
 * The commercial search settings, kept in the same file as CommercialPreferenceUtils, which holds
 * the drawer-mode keys.
 */
class CommercialPreference extends BaseSharePreference implements ICommercialPreference {
    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to an
     * instance another thread has not finished constructing.
     */
    private static volatile CommercialPreference sInstance;

    private CommercialPreference() {
        // The store is opened here, so BranchImplement must already return the application when
        // getInstance is first called.
        super("launcher_sharedpreference", BranchImplement.getInstance().getApplication());
    }

    static ICommercialPreference getInstance() {
        if (sInstance == null) {
            synchronized (CommercialPreference.class) {
                if (sInstance == null) {
                    sInstance = new CommercialPreference();
                }
            }
        }
        return sInstance;
    }

    @Override
    public int getBranchShowTypeVersion() {
        return getInt("branch_show_type_version", 0);
    }

    @Override
    public boolean isBranchOpenForNewUsers() {
        return getBoolean("branch_open_for_new_users", false);
    }

    @Override
    public boolean isBranchSwitchOn() {
        // An absent key reads as on, so the switch counts as on until something writes false.
        return getBoolean("branch_switch_on", true);
    }

    @Override
    public void setBranchSwitchOn(boolean on) {
        putBoolean("branch_switch_on", on);
    }

    @Override
    public boolean isBranchHasBeenOpened() {
        return getBoolean("branch_has_been_opened", false);
    }

    @Override
    public void setBranchHasBeenOpened(boolean opened) {
        putBoolean("branch_has_been_opened", opened);
    }

    @Override
    public boolean isFocusSearchOnEnterDrawerSwitchOn() {
        // Also defaults to on when never written.
        return getBoolean("focus_search_on_enter_drawer", true);
    }

    @Override
    public void setFocusSearchOnEnterDrawerSwitch(boolean on) {
        putBoolean("focus_search_on_enter_drawer", on);
    }

    @Override
    public boolean isUniSearchPermissionButtonClicked() {
        return getBoolean("uni_search_permission_button_clicked", false);
    }

    @Override
    public void setMaskViewPermissionButtonClicked() {
        // Always writes true under the key read by isUniSearchPermissionButtonClicked; nothing in
        // this class writes false back.
        putBoolean("uni_search_permission_button_clicked", true);
    }

    @Override
    public void setShouldQuickSearchGuideShow(boolean show) {
        putBoolean("should_quick_search_guide_show", show);
    }

    @Override
    public void setEnterSearchTime(long time) {
        putLong("enter_search_time", time);
    }

    @Override
    public void setBranchSearchGuideShowTime(long time) {
        putLong("branch_search_guide_show_time", time);
    }

    @Override
    public void setQuickSearchGuideShowTime(long time) {
        putLong("quick_search_guide_show_time", time);
    }

    @Override
    public boolean isChangeToDrawerForBranch() {
        return CommercialPreferenceUtils.getInstance().isChangeToDrawerForBranch();
    }

    @Override
    public boolean needShowSettingTip() {
        return CommercialPreferenceUtils.getInstance().needShowSettingTip();
    }

    @Override
    public void hideSettingsTip() {
        CommercialPreferenceUtils.getInstance().hideSettingsTip();
    }
}
