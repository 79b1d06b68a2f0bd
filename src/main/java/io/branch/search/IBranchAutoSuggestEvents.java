package io.branch.search;

/** Results of an auto-suggest request. */
public interface IBranchAutoSuggestEvents {
    void onBranchAutoSuggestResult(BranchAutoSuggestResult result);

    void onBranchAutoSuggestError(BranchSearchError error);

    /** Hands the outcome to the result or the error callback. */
    default void onCompleted(Outcome<? extends BranchSearchError, ? extends BranchAutoSuggestResult> outcome) {
        if (outcome instanceof Outcome.Success) {
            onBranchAutoSuggestResult(((Outcome.Success<? extends BranchAutoSuggestResult>) outcome).getValue());
        } else {
            onBranchAutoSuggestError(((Outcome.Error<? extends BranchSearchError>) outcome).getError());
        }
    }
}
