/*
 * Packs a BranchSearchAlgorithm and a BranchSearchResult into a Runnable. Running it passes both
 * to the static LocalBranchSearchEvents.handleBranchSearchResult, so that handling can be deferred
 * to wherever the task is posted.
 */
package com.mi.globallauncher.manager;

import io.branch.search.BranchSearchResult;

/**
 * 搜索结果任务
 */
public final class BranchSearchAlgorithmResultRunnable implements Runnable {

    private final BranchSearchAlgorithm algorithm;
    private final BranchSearchResult result;

    public BranchSearchAlgorithmResultRunnable(BranchSearchAlgorithm algorithm, BranchSearchResult result) {
        this.algorithm = algorithm;
        this.result = result;
    }

    @Override
    public void run() {
        BranchSearchAlgorithm.LocalBranchSearchEvents.handleBranchSearchResult(algorithm, result);
    }
}
