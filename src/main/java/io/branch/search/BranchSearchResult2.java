package io.branch.search;

import java.util.List;

/**
 * Encapsulates a list of search App Results and the request id
 */
public abstract class BranchSearchResult2<Result extends BranchBaseAppResult<? extends BranchBaseLinkResult>> {
    public final String requestId;
    public final List<Result> results;

    /**
     * results is kept by reference and must be non-null, because the loop below walks it.
     */
    BranchSearchResult2(final String requestId, final List<Result> results) {
        this.requestId = requestId;
        this.results = results;
        // This calls a public, overridable method from the constructor. An override runs before
        // any subclass fields are assigned.
        setAppResultsAsParentsToTheirLinkResults(results);
    }

    /**
     * Returns the list of app results of this search result
     */
    public List<Result> getResults() {
        return results;
    }

    public void setAppResultsAsParentsToTheirLinkResults(List<Result> appResults) {
        for(Result result : appResults) {
            result.setAsParentOfLinkResults();
        }
    }

}
