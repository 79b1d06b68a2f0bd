package io.branch.search

import io.branch.search.ui.KBranchSearchEvents
import io.branch.search.ui.KBranchZeroStateEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs the searches that combine the local store with the server: composite search and zero state. */
class BranchSearchCore(val searchContext: BranchSearchInternal) {

    /**
     * Searches the installed apps and reports them first, then runs the remote and app store parts
     * (CompositeSearchCoroutine). Callbacks run on the main thread.
     */
    fun compositeSearch(
        request: BranchCompositeSearchRequest,
        events: IBranchExclusiveCompositeSearchEvents?,
        uiEvents: KBranchSearchEvents?,
        appStoreEvents: IBranchExclusiveCompositeSearchPlusAppStoreEvents?
    ) {
        val listener = events ?: appStoreEvents
        CoroutineDispatchers.ioScope.launch {
            val local = runLocalSearch(searchContext, request.baseRequest, this, null)
            val localResult = (local.response as? Outcome.Success)?.value
            withContext(Dispatchers.Main) {
                listener?.onBranchLocalSearchComplete(localResult)
            }
            local.virtualRequest.finish()
            CompositeSearchCoroutine(this@BranchSearchCore, appStoreEvents, request, events, uiEvents)(this)
        }
    }

    /** The zero-state suggestions, delivered on the main thread and then recorded. */
    fun zeroState(request: BranchZeroStateRequest, events: KBranchZeroStateEvents) {
        CoroutineDispatchers.ioScope.launch {
            val result = runZeroState(searchContext, request, this)
            withContext(Dispatchers.Main) {
                when (val response = result.response) {
                    is Outcome.Success -> events.onZeroStateResult(response.value)
                    is Outcome.Error -> events.onZeroStateError(response.error)
                }
            }
            result.virtualRequest.finish()
        }
    }
}
