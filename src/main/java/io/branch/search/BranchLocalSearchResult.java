package io.branch.search;

import java.util.List;

/** The installed apps a local search found, ranked. */
public class BranchLocalSearchResult extends BranchSearchResult2<BranchLocalAppResult> {
    public BranchLocalSearchResult(List<BranchLocalAppResult> results, String requestId) {
        super(requestId, results);
    }
}
