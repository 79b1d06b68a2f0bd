package io.branch.search;

import java.util.List;

/** The apps suggested before anything is typed. */
public class BranchZeroStateResult extends BranchSearchResult2<BranchLocalAppResult> {
    public BranchZeroStateResult(List<BranchLocalAppResult> results, String requestId) {
        super(requestId, results);
    }
}
