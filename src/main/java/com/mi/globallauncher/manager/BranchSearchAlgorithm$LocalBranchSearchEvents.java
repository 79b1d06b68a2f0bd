/*
 * Receives asynchronous Branch search callbacks and relays them to the owning
 * BranchSearchAlgorithm's listener by posting to that algorithm's handler. The algorithm is held
 * weakly, so a pending search does not keep it alive, and a callback that arrives after collection
 * or cancellation is dropped.
 */
package com.mi.globallauncher.manager;

import android.text.TextUtils;

import com.mi.globallauncher.util.CommercialLogger;

import io.branch.search.BranchSearchError;
import io.branch.search.BranchSearchResult;
import io.branch.search.IBranchSearchEvents;

import java.lang.ref.WeakReference;

class LocalBranchSearchEvents implements IBranchSearchEvents {
    private WeakReference<BranchSearchAlgorithm> mReference;

    public LocalBranchSearchEvents(BranchSearchAlgorithm algorithm) {
        mReference = new WeakReference<>(algorithm);
    }

    @Override
    public void onBranchSearchError(BranchSearchError error) {
        if (mReference != null) {
            CommercialLogger.d("BranchSearchAlgorithm", "branch search error, message is " + error.getErrorMsg());
            BranchSearchAlgorithm algorithm = mReference.get();
            if (algorithm != null && !BranchSearchAlgorithm.isCancelled(algorithm)) {
                // Errors reach the listener as a null result, so the listener must treat null as a
                // failed search.
                BranchSearchAlgorithm.getHandler(algorithm).post(() -> BranchSearchAlgorithm.getListener(algorithm).onUniSearchResult(null));
            }
        }
    }

    @Override
    public void onBranchSearchResult(BranchSearchResult result) {
        if (mReference != null) {
            CommercialLogger.d("BranchSearchAlgorithm", "branch search result");
            BranchSearchAlgorithm algorithm = mReference.get();
            // A result is delivered only when its request query matches the algorithm's current
            // query; if the user typed "ca" then "cam", a late result for "ca" is discarded.
            if (algorithm != null && !BranchSearchAlgorithm.isCancelled(algorithm) && TextUtils.equals(BranchSearchAlgorithm.getQuery(algorithm), result.getBranchSearchRequest().getQuery())) {
                BranchSearchAlgorithm.getHandler(algorithm).post(() -> BranchSearchAlgorithm.getListener(algorithm).onUniSearchResult(result));
            }
        }
    }
}
