/*
 * Receives the results of a Branch composite search that reports local and remote results through
 * separate callbacks, and forwards them to the owning BranchSearchAlgorithm's listener by posting
 * to that algorithm's handler. The algorithm is held weakly, so once it is collected, results are
 * simply not delivered.
 */
package com.mi.globallauncher.manager;

import android.text.TextUtils;

import io.branch.search.BranchAppStoreSearchResult;
import io.branch.search.BranchError;
import io.branch.search.BranchLocalSearchResult;
import io.branch.search.BranchSearchError;
import io.branch.search.BranchSearchResult;
import io.branch.search.IBranchExclusiveCompositeSearchPlusAppStoreEvents;

import java.lang.ref.WeakReference;

class LocalAndRemoteBranchSearchEvents implements IBranchExclusiveCompositeSearchPlusAppStoreEvents {
    private WeakReference<BranchSearchAlgorithm> mReference;

    public LocalAndRemoteBranchSearchEvents(BranchSearchAlgorithm algorithm) {
        mReference = new WeakReference<>(algorithm);
    }

    @Override
    public void onAppStoreSearchComplete(BranchAppStoreSearchResult branchAppStoreSearchResult, BranchError branchError) {

    }

    @Override
    public void onBranchLocalSearchComplete(BranchLocalSearchResult branchSearchResult) {
        if (mReference != null) {
            BranchSearchAlgorithm algorithm = mReference.get();
            if (algorithm != null && branchSearchResult != null) {
                // Local results are forwarded whenever non-null, without the cancellation and
                // query checks that remote results go through.
                BranchSearchAlgorithm.getHandler(algorithm).post(() -> BranchSearchAlgorithm.getListener(algorithm).onUniLocalSearchResult(branchSearchResult));
            }
        }
    }

    @Override
    public void onBranchRemoteSearchComplete(BranchSearchResult branchSearchResult, BranchSearchError branchSearchError) {
        if (mReference != null) {
            BranchSearchAlgorithm algorithm = mReference.get();
            // A remote result needs to be non-null, the algorithm uncancelled, and its request
            // query equal to the current one; the error argument is not inspected, so a failed
            // remote search with a null result delivers nothing to the listener.
            if (algorithm != null && branchSearchResult != null && !BranchSearchAlgorithm.isCancelled(algorithm) && TextUtils.equals(BranchSearchAlgorithm.getQuery(algorithm), branchSearchResult.getBranchSearchRequest().getQuery())) {
                BranchSearchAlgorithm.getHandler(algorithm).post(() -> BranchSearchAlgorithm.getListener(algorithm).onUniSearchResult(branchSearchResult));
            }
        }
    }
}
