/*
 * Relays Branch auto-suggest callbacks to the owning BranchSearchAlgorithm's listener directly on
 * the callback's own thread, with no handler post, cancellation check or query match.
 */
package com.mi.globallauncher.manager;

import com.mi.globallauncher.util.CommercialLogger;

import io.branch.search.BranchAutoSuggestResult;
import io.branch.search.BranchSearchError;
import io.branch.search.IBranchAutoSuggestEvents;

class BranchSearchAlgorithmAutoSuggestEvents implements IBranchAutoSuggestEvents {
    final BranchSearchAlgorithm algorithm;

    BranchSearchAlgorithmAutoSuggestEvents(BranchSearchAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public void onBranchAutoSuggestError(BranchSearchError error) {
        CommercialLogger.d("BranchSearchAlgorithm", "Error for Branch AutoSuggest. " + error.getErrorCode() + " " + error.getErrorMsg());
        BranchSearchAlgorithm.getListener(algorithm).onAutoSuggestResult(null);
    }

    @Override
    public void onBranchAutoSuggestResult(BranchAutoSuggestResult result) {
        // An error, a null result and an empty suggestion list all reach the listener as null, so
        // only a result with at least one suggestion is passed through.
        if (result == null || result.getSuggestions().size() == 0) {
            BranchSearchAlgorithm.getListener(algorithm).onAutoSuggestResult(null);
        } else {
            CommercialLogger.d("BranchSearchAlgorithm", "onAuttoSuggest: " + result.getSuggestions().toString());
            BranchSearchAlgorithm.getListener(algorithm).onAutoSuggestResult(result);
        }
    }
}
