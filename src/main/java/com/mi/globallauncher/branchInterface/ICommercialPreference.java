/*
 * Declares the stored commercial search settings: the Branch switch and its first opening, the
 * show type version, guide flags and times, and the settings tip.
 */
package com.mi.globallauncher.branchInterface;

/**
 * The commercial search settings kept in the launcher's preferences.
 */
public interface ICommercialPreference {
    boolean containKey(String key);

    /**
     * BranchSearchAlgorithm runs a composite local-and-remote search when this is 1, and a plain
     * remote query otherwise.
     */
    int getBranchShowTypeVersion();

    boolean isBranchOpenForNewUsers();

    boolean isBranchSwitchOn();

    void setBranchSwitchOn(boolean on);

    boolean isBranchHasBeenOpened();

    void setBranchHasBeenOpened(boolean opened);

    boolean isFocusSearchOnEnterDrawerSwitchOn();

    void setFocusSearchOnEnterDrawerSwitch(boolean on);

    boolean isUniSearchPermissionButtonClicked();

    void setMaskViewPermissionButtonClicked();

    void setShouldQuickSearchGuideShow(boolean show);

    void setEnterSearchTime(long time);

    /**
     * The guide controller passes System.currentTimeMillis(), so this time is in epoch
     * milliseconds.
     */
    void setBranchSearchGuideShowTime(long time);

    void setQuickSearchGuideShowTime(long time);

    boolean isChangeToDrawerForBranch();

    boolean needShowSettingTip();

    void hideSettingsTip();
}
