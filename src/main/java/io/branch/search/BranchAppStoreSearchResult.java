package io.branch.search;

import java.util.List;

/** The apps an app store search found. */
public class BranchAppStoreSearchResult extends BranchSearchResult2<BranchAppResult> {
    public BranchAppStoreSearchResult(List<BranchAppResult> results, String requestId) {
        super(requestId, results);
    }
}
