/*
 * Wraps a local search result so that each of its app results is reported as a PackagedAppResult
 * tagged with one package name.
 */
package io.branch.search;

import java.util.ArrayList;
import java.util.List;

class PackagedLocalSearchResult extends BranchLocalSearchResult {
    private final String packageName;

    PackagedLocalSearchResult(final BranchLocalSearchResult localSearchResult, final String packageName) {
        super(localSearchResult.getResults(), localSearchResult.requestId);
        this.packageName = packageName;
    }

    /**
     * Builds a new list of fresh wrappers on every call, so results from two calls are not the
     * same objects.
     */
    @Override
    public List<BranchLocalAppResult> getResults() {
        List<BranchLocalAppResult> packagedAppResults = new ArrayList<>();
        for (BranchLocalAppResult appResult : super.getResults()) {
            packagedAppResults.add(new PackagedAppResult(appResult, packageName));
        }
        return packagedAppResults;
    }

}
