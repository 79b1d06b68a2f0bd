/*
 * A process-wide singleton that focuses the drawer search and shows the keyboard once after a
 * reset, when the build flag and the quick-search setting both allow it.
 * callEnterQuickSearchIfNeeded clears afterReset on every call, whatever the outcome, so later
 * calls do nothing until setAfterReset(true) arms it again.
 */
package com.mi.globallauncher;

import com.mi.globallauncher.manager.BranchInterface;
import com.miui.home.launcher.ColorFilterContainerView;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.allapps.search.AllAppsSearchBarController;

import miuix.os.Build;

public class BranchAllAppsContainerView {
    private static final BranchAllAppsContainerView instance = new BranchAllAppsContainerView();
    /**
     * Starts true, so the first call after construction can open the keyboard without a prior
     * reset.
     */
    private boolean afterReset = true;

    private BranchAllAppsContainerView() {
    }

    public static BranchAllAppsContainerView getInstance() {
        return instance;
    }

    public void callEnterQuickSearchIfNeeded(Launcher launcher, AllAppsSearchBarController allAppsSearchBarController) {
        if (Build.IS_MMETMA_LAUNCHER
                && BranchInterface.branchSearchIns().isQuickSearchOpen()
                && afterReset) {
            ColorFilterContainerView colorFilterContainerView = launcher.getAppsView().getColorFilterContainerView();
            if (colorFilterContainerView.isColorFilterEnabled()) {
                colorFilterContainerView.changeSearchBarState(false);
            }

            launcher.getSearchBar().getDrawerLayout().requestFocus();
            allAppsSearchBarController.showKeyboard();
        }
        afterReset = false;
    }

    public void setAfterReset(boolean afterReset) {
        this.afterReset = afterReset;
    }
}
