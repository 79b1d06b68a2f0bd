package com.mi.globallauncher.branchInterface;

/**
 * The Branch search switch: remote config, the user's switch and the region decide whether the
 * drawer searches with Branch.
 */
public interface IBranchSearchManager {
    boolean isBranchOpen();

    void updateBranchOpen();

    boolean isBranchSwitchOn();

    void setBranchInitSwitchOn(boolean open, boolean isInit);

    boolean isQuickSearchOpen();

    void updateQuickSearchOpen();

    void setAllUserBranchEnabled(boolean enabled);

    void setShowNewFeatureRemoteConfigEnabled(boolean show);

    void setQuickSearchRemoteConfigEnabled(boolean enabled);

    void changeToDrawerByDefault(boolean enabled);

    void setNeedToShowSearchSuggestion(boolean show);

    boolean needToShowSearchSuggestion();
}
