/*
 * Reports an app store search outcome to outer's app store listener, which must be non-null: a
 * success passes the first element of its Pair, and an error passes its BranchSearchError
 * converted to BranchError.
 */
package io.branch.search

internal fun AppStoreResultCoroutine(
    outer: CompositeSearchCoroutine,
    outcome: Outcome<*, *>
) {
    when (outcome) {
        is Outcome.Success -> {
            val result : BranchAppStoreSearchResult? =
                (outcome.value as Pair<*, *>?)?.first as BranchAppStoreSearchResult?
            outer.appStoreEvents!!.onAppStoreSearchComplete(result, null)
        }
        is Outcome.Error -> {
            outer.appStoreEvents!!.onAppStoreSearchComplete (
                null,
                (outcome.error as BranchSearchError?)?.let { BranchError.fromSearchError(it) }
            )
        }
    }
}
