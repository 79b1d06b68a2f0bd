package com.mi.globallauncher.manager;

import com.mi.globallauncher.branchInterface.IBranchSearchAlgorithm;

/**
 * Hands out the drawer's Branch search algorithm.
 */
class BranchSearchAlgorithmImpl implements IBranchSearchAlgorithm {
    private static final BranchSearchAlgorithmImpl sInstance = new BranchSearchAlgorithmImpl();

    static IBranchSearchAlgorithm getInstance() {
        return sInstance;
    }
}
