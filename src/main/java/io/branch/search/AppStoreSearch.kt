package io.branch.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private fun queryOf(vr: VirtualRequest) = (vr.request as? BranchBaseRequest)?.query ?: ""

/** An empty query searches nothing: the app store result is empty. Runs on the main thread. */
internal fun runAppStoreSearch(outer: CompositeSearchCoroutine, vr: VirtualRequest) {
    AppStoreResultCoroutine(outer, Outcome.Success(Pair(EmptySearchResultFactory().createEmptyResult(vr), vr)))
}

/** Searches the app store and reports the apps found, on the main thread. */
internal suspend fun runAppStoreSearchAsync(outer: CompositeSearchCoroutine, vr: VirtualRequest, startTime: Long) {
    val search = BranchSearchInternal.getInstance() ?: return
    val outcome: Outcome<*, *> = when (val response = search.searchModule.searchAppStore(BranchAppStoreRequest(queryOf(vr)), vr)) {
        is Outcome.Success -> {
            val apps = response.value.optJSONArray("results")
            val results = (0 until (apps?.length() ?: 0)).mapNotNull { i ->
                apps!!.optJSONObject(i)?.let { BranchAppResult.fromJson(it, vr.sessionId, vr.requestId, i) }
            }
            results.forEach { vr.addResult(it) }
            Outcome.Success(Pair(BranchAppStoreSearchResult(results, vr.id), vr))
        }
        is Outcome.Error -> response
    }
    vr.timings.add(Pair("app_store", System.currentTimeMillis() - startTime))
    withContext(Dispatchers.Main) { AppStoreResultCoroutine(outer, outcome) }
}

/** Hands a built result screen, or the error, to the UI listener on the main thread. */
internal fun deliverUiResult(outer: CompositeSearchCoroutine, outcome: Outcome<*, *>) {
    val events = outer.uiEvents ?: return
    when (outcome) {
        is Outcome.Success -> events.onBranchSearchResult(outcome.value as io.branch.search.ui.KBranchSearchResult)
        is Outcome.Error -> events.onBranchSearchError(outcome.error as BranchError)
    }
}
