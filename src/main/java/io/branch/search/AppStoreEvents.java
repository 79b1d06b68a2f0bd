package io.branch.search;

/** The result of an app store search. */
public interface AppStoreEvents {
    void onAppStoreSearchComplete(BranchAppStoreSearchResult result, BranchError error);
}
