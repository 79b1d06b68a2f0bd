package io.branch.search;

/** Results of a composite search: the local part, then the remote part. */
public interface IBranchExclusiveCompositeSearchEvents {
    void onBranchLocalSearchComplete(BranchLocalSearchResult result);

    void onBranchRemoteSearchComplete(BranchSearchResult result, BranchSearchError error);
}
