/*
 * Packs a BranchSearchAlgorithm and a remote BranchSearchResult into a Runnable. Running it passes
 * both to the static LocalBranchRemoteSearchEvents.handleBranchRemoteSearchComplete, so that
 * handling can be deferred to wherever the task is posted.
 */
package com.mi.globallauncher.manager;

import io.branch.search.BranchSearchResult;

/**
 * 远程搜索完成任务
 */
public final class BranchSearchAlgorithmRemoteCompleteRunnable implements Runnable {

    private final BranchSearchAlgorithm algorithm;
    private final BranchSearchResult result;

    public BranchSearchAlgorithmRemoteCompleteRunnable(BranchSearchAlgorithm algorithm, BranchSearchResult result) {
        this.algorithm = algorithm;
        this.result = result;
    }

    @Override
    public void run() {
        BranchSearchAlgorithm.LocalBranchRemoteSearchEvents.handleBranchRemoteSearchComplete(algorithm, result);
    }
}
