/*
 * Forwards drawer search requests to one BranchSearchAlgorithm held by a single eagerly built
 * instance, so each search and each cancel reach the same algorithm object.
 */
package com.mi.globallauncher.manager;

import com.mi.globallauncher.branchInterface.IBranchSearchAlgorithm;
import com.miui.home.launcher.allapps.search.AllAppsSearchBarController;

/**
 * Hands the drawer's queries to the Branch search algorithm.
 */
class BranchSearchAlgorithmImpl implements IBranchSearchAlgorithm {
    private static final BranchSearchAlgorithmImpl sInstance = new BranchSearchAlgorithmImpl();
    /**
     * Shared by every caller of getInstance, since only sInstance ever creates this class.
     */
    private final BranchSearchAlgorithm mAlgorithm = new BranchSearchAlgorithm();

    static IBranchSearchAlgorithm getInstance() {
        return sInstance;
    }

    @Override
    public void doBranchSearch(String query, AllAppsSearchBarController.Callbacks callbacks) {
        mAlgorithm.doSearch(query, callbacks);
    }

    @Override
    public void cancelBranchSearch() {
        mAlgorithm.cancel();
    }
}
