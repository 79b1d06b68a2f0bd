package io.branch.search;

/**
 * Results of a remote search. The start and end notices are optional.
 */
public interface IBranchSearchEvents {
    void onBranchSearchResult(BranchSearchResult result);

    void onBranchSearchError(BranchSearchError error);

    default void onStartQuery(int requestCode) {
    }

    default void onEndQuery(int requestCode) {
    }
}
