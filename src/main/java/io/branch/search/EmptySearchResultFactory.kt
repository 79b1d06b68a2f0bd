/*
 * Builds an app store search result with no items, carrying the virtual request's id.
 */
package io.branch.search

internal class EmptySearchResultFactory {

    fun createEmptyResult(virtualRequest: VirtualRequest): BranchAppStoreSearchResult {
        return BranchAppStoreSearchResult(
            listOf(),
            virtualRequest.id,
        )
    }
}
