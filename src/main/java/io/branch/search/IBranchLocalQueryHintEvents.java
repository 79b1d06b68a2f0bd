package io.branch.search;

/** The hints of a query-hint request. */
public interface IBranchLocalQueryHintEvents {
    void onBranchQueryHintResult(BranchQueryHintResult result);

    void onBranchQueryHintError(BranchLocalError error);
}
