package io.branch.search.ui

import io.branch.search.BranchError

/** The outcome of a search built into containers of entities for display. */
interface KBranchSearchEvents {
    fun onBranchSearchResult(result: KBranchSearchResult)
    fun onBranchSearchError(error: BranchError)
}

/** The containers built for [query]. */
data class KBranchSearchResult(val query: String?, val containers: List<BranchContainer>)

/** A group of entities shown together. */
interface BranchContainer {
    val content: List<BranchEntity>
}
