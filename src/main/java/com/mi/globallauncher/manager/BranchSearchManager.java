/*
 * Decides whether Branch search and quick search (focusing search on entering the drawer) are
 * active by combining remote-config flags with user switches kept in the commercial preferences,
 * and keeps Branch tracking opt-in in step with that decision. Remote-config flags are cached in
 * fields when the singleton is built and replaced only through the setters, while user switches
 * are re-read from preferences on each check. isBranchOpen and isQuickSearchOpen recompute their
 * cached state before answering, and a change in the Branch state triggers an opt-in or opt-out
 * plus a tracked OPT_IN event.
 */
package com.mi.globallauncher.manager;

import android.location.Location;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mi.globallauncher.branchInterface.IBranchSearchManager;
import com.mi.globallauncher.config.CommercialRemoteConfig;
import com.mi.globallauncher.search.SearchResultMaskView;
import com.mi.globallauncher.util.BranchSwitchController;
import com.mi.globallauncher.util.CommonUtilities;
import com.mi.globallauncher.view.BranchSearchGuide;

import io.branch.search.BranchSearch;
import io.branch.search.CustomEvent;

class BranchSearchManager implements IBranchSearchManager {
    private static final String TAG = "BranchSearchManager";

    /**
     * These initializers run once, when getInstance first builds the singleton, so they capture
     * remote config and preferences as they were then; later config changes arrive only through
     * the setters.
     */
    private boolean mBranchEnabledForNewUser = BranchInterface.getCommercialPref().isBranchOpenForNewUsers();
    private boolean mBranchEnabledForAllUser = CommercialRemoteConfig.mInstance.getBoolean("branch_open_all");
    /**
     * Acts as the baseline for updateBranchOpen: the first recomputation pushes an opt state only
     * if it differs from this starting value.
     */
    private boolean mBranchOpen = (mBranchEnabledForNewUser || mBranchEnabledForAllUser) && BranchInterface.getCommercialPref().isBranchSwitchOn();
    private boolean mQuickSearchEnabled = CommercialRemoteConfig.mInstance.getBoolean("open_search_on_enter_drawer");
    private boolean mQuickSearchOpen = mQuickSearchEnabled && BranchInterface.getCommercialPref().isFocusSearchOnEnterDrawerSwitchOn();
    private boolean mShowNewFeature = CommercialRemoteConfig.mInstance.getBoolean("show_new_feature");

    private boolean mChangeToDrawerByDefault = false;
    /**
     * Static, so it belongs to the class rather than the instance; it starts true until
     * setNeedToShowSearchSuggestion changes it.
     */
    private static boolean mNeedShowSearchSuggest = true;

    private static volatile BranchSearchManager instance = null;

    private static final long GET_LOCATION_INTERVAL = 24 * 60 * 60 * 1000L;

    private static String mBranchKey = null;

    private static Location mLocation = null;

    private BranchSearchManager() {
    }

    /**
     * Double-checked locking on the volatile field lets concurrent first callers end up with a
     * single instance.
     */
    public static IBranchSearchManager getInstance() {
        if (instance == null) {
            synchronized (BranchSearchManager.class) {
                if (instance == null) {
                    instance = new BranchSearchManager();
                }
            }
        }
        return instance;
    }

    public String getBranchKey() {
        return mBranchKey;
    }

    public Location getLocation() {
        return mLocation;
    }

    public boolean isBranchRemoteConfigEnabled() {
        return mBranchEnabledForNewUser || mBranchEnabledForAllUser;
    }

    public boolean isBranchSearchGuideRemoteConfigEnabled() {
        return CommercialRemoteConfig.mInstance.getBoolean("show_branch_search_guide");
    }

    public boolean isShowNewFeatureRemoteConfigEnabled() {
        return mShowNewFeature;
    }

    public boolean isChangeToDrawerByDefault() {
        return mChangeToDrawerByDefault;
    }

    public boolean isBranchSwitchOn() {
        return BranchInterface.getCommercialPref().isBranchSwitchOn();
    }

    public boolean isBranchHasBeenOpened() {
        return BranchInterface.getCommercialPref().isBranchHasBeenOpened();
    }

    public void setBranchHasBeenOpened(boolean open) {
        BranchInterface.getCommercialPref().setBranchHasBeenOpened(open);
    }

    public void setBranchSwitchOn(boolean open) {
        BranchInterface.getCommercialPref().setBranchSwitchOn(open);
    }

    /**
     * The SDK is initialized only when turning the switch on, and before the switch is stored;
     * turning it off just stores false.
     */
    public void setBranchInitSwitchOn(boolean open, boolean isInit) {
        if (open) {
            BranchInterface.getCommercialInit().initBranchSdk(CommonUtilities.isPocoLauncher(), isInit);
        }
        setBranchSwitchOn(open);
    }

    @Override
    public boolean isBranchOpen() {
        updateBranchOpen();
        // The region check is applied per call and not folded into mBranchOpen, so opt-in tracking
        // follows config and switch alone.
        return mBranchOpen && BranchSwitchController.isIndiaRegion();
    }

    @Override
    public void updateBranchOpen() {
        boolean prevBranchOpen = mBranchOpen;
        // Opt state changes only on a transition: with remote config on, turning the user switch
        // off flips mBranchOpen from true to false and sends one opt-out with OPT_IN false;
        // repeated calls with no change send nothing.
        mBranchOpen = isBranchRemoteConfigEnabled() && isBranchSwitchOn();
        if (prevBranchOpen != mBranchOpen) {
            changeBranchOptState();
        }
    }

    public boolean branchOpenWithOptChange() {
        // Unlike updateBranchOpen, this pushes the opt state and event on every call, even when
        // the value did not change.
        mBranchOpen = isBranchRemoteConfigEnabled() && isBranchSwitchOn();
        changeBranchOptState();
        return mBranchOpen;
    }

    private void changeBranchOptState() {
        if (mBranchOpen) {
            BranchSearch.optInToTracking();
            new CustomEvent().set("OPT_IN", true).track();
            return;
        }
        BranchSearch.optOutOfTracking();
        new CustomEvent().set("OPT_IN", false).track();
    }

    public boolean shouldShowNewFeatureForQuickSearch() {
        // True only when the quick-search guide is due, Branch is switched on, and neither the
        // Branch nor the quick-search guide show time has been stored yet.
        return SearchResultMaskView.shouldShowQuickSearchGuide() && isBranchSwitchOn() && !BranchInterface.getCommercialPref().containKey("branch_search_guide_show_time") && !BranchInterface.getCommercialPref().containKey("quick_search_guide_show_time");
    }

    public boolean isQuickSearchRemoteConfigEnabled() {
        return mQuickSearchEnabled;
    }

    public boolean isQuickSearchSwitchOn() {
        return BranchInterface.getCommercialPref().isFocusSearchOnEnterDrawerSwitchOn();
    }

    @Override
    public void updateQuickSearchOpen() {
        mQuickSearchOpen = isQuickSearchRemoteConfigEnabled() && isQuickSearchSwitchOn();
    }

    @Override
    public boolean isQuickSearchOpen() {
        updateQuickSearchOpen();
        return mQuickSearchOpen;
    }

    public void setBranchKey(String key) {
        mBranchKey = key;
    }

    public void hideDeepViewDialog(FragmentManager fragmentManager) {
        // The cast expects the fragment tagged BranchDeepViewFragment to be a DialogFragment; when
        // none is attached nothing happens.
        DialogFragment branchDeepViewDialog = (DialogFragment) fragmentManager.findFragmentByTag("BranchDeepViewFragment");
        if (branchDeepViewDialog != null) {
            branchDeepViewDialog.dismiss();
        }
    }

    public void setNewUserBranchEnabled(boolean enabled) {
        mBranchEnabledForNewUser = enabled;
    }

    @Override
    public void setAllUserBranchEnabled(boolean enabled) {
        mBranchEnabledForAllUser = enabled;
    }

    @Override
    public void setShowNewFeatureRemoteConfigEnabled(boolean show) {
        mShowNewFeature = show;
    }

    @Override
    public void setQuickSearchRemoteConfigEnabled(boolean enabled) {
        mQuickSearchEnabled = enabled;
    }

    public void setQuickSearchSwitchOn(boolean close) {
        BranchInterface.getCommercialPref().setFocusSearchOnEnterDrawerSwitch(close);
    }

    @Override
    public void changeToDrawerByDefault(boolean enabled) {
        mChangeToDrawerByDefault = enabled;
    }

    @Override
    public void setNeedToShowSearchSuggestion(boolean show) {
        mNeedShowSearchSuggest = show;
    }

    @Override
    public boolean needToShowSearchSuggestion() {
        return mNeedShowSearchSuggest;
    }

    public boolean shouldEnterSearch() {
        // A pending search guide takes priority and blocks entering search even when quick search
        // is open.
        if (BranchSearchGuide.needToShowSearchGuide()) {
            return false;
        }
        return (isQuickSearchOpen() || shouldShowNewFeatureForQuickSearch());
    }

    public void onFirstEnterSearch() {
        // The stored enter time makes this run once: the first call flags the quick-search guide
        // and stamps the current time, and later calls do nothing.
        if (!BranchInterface.getCommercialPref().containKey("enter_search_time")) {
            BranchInterface.getCommercialPref().setShouldQuickSearchGuideShow(true);
            BranchInterface.getCommercialPref().setEnterSearchTime(System.currentTimeMillis());
        }
    }
}
