package com.mi.globallauncher.manager;

import android.os.Handler;
import android.os.Looper;

import com.miui.home.launcher.allapps.search.AllAppsSearchBarController;

import io.branch.search.BranchAutoSuggestRequest;
import io.branch.search.BranchCompositeSearchRequest;
import io.branch.search.BranchSearchInternal;
import io.branch.search.BranchSearchRequest;
import io.branch.search.BranchSearchResult;

/**
 * The drawer's search with Branch: while Branch search is open the query goes to the SDK (remote
 * results, local app results for show type 1, and auto-suggest), whose answers reach the callbacks
 * on the main thread; answers for an older query or after cancel are dropped.
 */
public class BranchSearchAlgorithm {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AllAppsSearchBarController.Callbacks mListener;
    private String mQuery;
    private boolean mCancelled;


    static Handler getHandler(BranchSearchAlgorithm algorithm) {
        return algorithm.mHandler;
    }

    static AllAppsSearchBarController.Callbacks getListener(BranchSearchAlgorithm algorithm) {
        return algorithm.mListener;
    }

    static boolean isCancelled(BranchSearchAlgorithm algorithm) {
        return algorithm.mCancelled;
    }

    static String getQuery(BranchSearchAlgorithm algorithm) {
        return algorithm.mQuery;
    }

    public void cancel() {
        mCancelled = true;
    }

    public void doSearch(String query, AllAppsSearchBarController.Callbacks callbacks) {
        mQuery = query;
        mListener = callbacks;
        mCancelled = false;
        BranchSearchInternal search = BranchSearchInternal.getInstance();
        if (search == null || !BranchInterface.branchSearchIns().isBranchOpen()) {
            return;
        }
        if (BranchInterface.getCommercialPref().getBranchShowTypeVersion() == 1) {
            search.compositeSearch(BranchCompositeSearchRequest.create(query, true), new LocalBranchRemoteSearchEvents(this));
        } else {
            search.query(BranchSearchRequest.create(query), new LocalBranchSearchEvents(this));
        }
        if (BranchInterface.branchSearchIns().needToShowSearchSuggestion()) {
            search.autoSuggest(BranchAutoSuggestRequest.create(query), new BranchSearchAlgorithmAutoSuggestEvents(this));
        } else {
            // The query came from a tapped suggestion: the suggestions are cleared, once.
            mHandler.post(() -> mListener.onAutoSuggestResult(null));
        }
    }

    /** The remote results of a plain query. */
    static class LocalBranchSearchEvents extends com.mi.globallauncher.manager.LocalBranchSearchEvents {
        LocalBranchSearchEvents(BranchSearchAlgorithm algorithm) {
            super(algorithm);
        }

        static void handleBranchSearchResult(BranchSearchAlgorithm algorithm, BranchSearchResult result) {
            getListener(algorithm).onUniSearchResult(result);
        }
    }

    /** The local and remote results of a composite search. */
    static class LocalBranchRemoteSearchEvents extends LocalAndRemoteBranchSearchEvents {
        LocalBranchRemoteSearchEvents(BranchSearchAlgorithm algorithm) {
            super(algorithm);
        }

        static void handleBranchRemoteSearchComplete(BranchSearchAlgorithm algorithm, BranchSearchResult result) {
            getListener(algorithm).onUniSearchResult(result);
        }
    }
}
