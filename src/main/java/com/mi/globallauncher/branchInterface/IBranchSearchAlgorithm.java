package com.mi.globallauncher.branchInterface;

import com.miui.home.launcher.allapps.search.AllAppsSearchBarController;

/**
 * The drawer's Branch search, run beside its search of the installed apps.
 */
public interface IBranchSearchAlgorithm {
    void doBranchSearch(String query, AllAppsSearchBarController.Callbacks callbacks);

    void cancelBranchSearch();
}
