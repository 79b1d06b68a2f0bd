package com.mi.globallauncher.branchInterface;

/**
 * Starts the search SDK.
 */
public interface ICommercialInit {
    void initBranchSdk(boolean isPocoLauncher, boolean isInit);
}
