/*
 * Runs a composite search: an optional app store search starts alongside, then the remote search
 * runs in a child coroutine and is awaited for up to one and a half times the configured remote
 * timeout. If that wait expires, the remote search runs a second time on the IO dispatcher while
 * the first attempt may still be running. Shared AtomicBooleans coordinate the two attempts, and
 * results reach UI listeners if any, otherwise the remote listener, on the main dispatcher.
 */
package io.branch.search

import io.branch.search.ui.KBranchSearchEvents
import io.branch.search.ui.KBranchSearchResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

internal class CompositeSearchCoroutine(
    private val core: BranchSearchCore,
    internal val appStoreEvents: IBranchExclusiveCompositeSearchPlusAppStoreEvents?,
    private val request: BranchCompositeSearchRequest,
    private val events: IBranchExclusiveCompositeSearchEvents?,
    internal val uiEvents: KBranchSearchEvents?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var appStoreRequest: VirtualRequest? = null
        // The app store search runs only when appStoreEvents is non-null; otherwise
        // appStoreRequest stays null.
        appStoreEvents?.let {
            appStoreRequest = VirtualRequest(
                request.baseRequest,
                "app_store_api",
                "app_store_app",
                null,
                VirtualRequest.newId()
            )
            val startTime = System.currentTimeMillis()
            if (request.baseRequest.query.length == 0) {
                // An empty query is handled on the main thread.
                scope.launch(Dispatchers.Main) {
                    runAppStoreSearch(this@CompositeSearchCoroutine, appStoreRequest!!)
                }
            }
            else {
                // The deferred is not kept, so invoke never waits for a non-empty app store
                // search; its lifetime follows scope.
                scope.async(DispatcherProvider.searchDispatcher()) {
                    runAppStoreSearchAsync(this@CompositeSearchCoroutine, appStoreRequest!!, startTime)
                }
            }
        }

        // timedOut is set once the wait below expires; delivered is claimed by whichever remote
        // attempt reaches delivery first, so listeners are notified at most once.
        val timedOut = AtomicBoolean(false)
        val delivered = AtomicBoolean(false)

        val remoteRequest = request.remoteRequest
        // Falls back to appStoreEvents when it also implements the remote listener interface,
        // otherwise null.
        val remoteEvents = events ?: appStoreEvents as? IBranchExclusiveCompositeSearchEvents

        // Started in the caller's scope rather than inside withTimeout, so the timeout below ends
        // only the wait, not this task.
        var toComplete = scope.async<Any?> {
            remoteSearchTask(
                appStoreRequest,
                delivered,
                remoteEvents,
                remoteRequest,
                timedOut
            )
        }
        val delay = core.searchContext.remoteConfiguration.remoteTimeout()
        // For example, a remote timeout of 2000 ms adds 1000 ms, so the wait lasts 3000 ms.
        val additional = (delay * 0.5).toLong()
        try {
            withTimeout(delay + additional) {
                AwaitRemoteTask(toComplete)
            }
        } catch (e: TimeoutCancellationException) {
            // Timed out on the remote request
            timedOut.set(true)
        }

        // The second attempt runs only after a timeout and only with a remote request; withContext
        // returns only after the Main delivery coroutine launched in its scope completes.
        if (remoteRequest != null && timedOut.get()) {
            withContext(Dispatchers.IO) {
                runRemoteSearch(
                    this,
                    remoteRequest,
                    delivered,
                    remoteEvents
                )
            }
        }
    }

    /** The remote part of the search; nothing when there is no remote request or it already timed out. */
    private suspend fun remoteSearchTask(
        appStoreRequest: VirtualRequest?,
        delivered: AtomicBoolean,
        remoteEvents: IBranchExclusiveCompositeSearchEvents?,
        remoteRequest: BranchSearchRequest?,
        timedOut: AtomicBoolean
    ): Any? = kotlinx.coroutines.coroutineScope {
        // coroutineScope makes the Main delivery launched by runRemoteSearch a child, so this
        // deferred completes only after that delivery finishes.
        if (remoteRequest == null || timedOut.get()) null else runRemoteSearch(this, remoteRequest, delivered, remoteEvents)
    }

    private suspend fun runRemoteSearch(
        scope: CoroutineScope,
        remoteRequest: BranchSearchRequest,
        delivered: AtomicBoolean,
        remoteEvents: IBranchExclusiveCompositeSearchEvents?
    ): Any {
        val response =
            core.searchContext.searchModule.search(remoteRequest);

        // If this is a success we re-wrap the JSON response into a BranchSearchResult.
        // If it is a failure we will pass the BranchSearchError along.
        val outcome : Outcome<*, *> = when (response) {
            is Outcome.Success -> {
                // The code below casts this wrapped value to a Pair of the result and its
                // VirtualRequest.
                Outcome.Success(BranchSearchResult.from(remoteRequest, response.value as JSONObject))
            }
            is Outcome.Error -> response
        }

        // UI listeners take precedence: when uiEvents is set, remoteEvents is never called.
        if (uiEvents != null) {
            var uiOutcome : Outcome<*, *> = if (outcome is Outcome.Success) {
                val (value, virtualRequest) = outcome.value as Pair<BranchSearchResult, VirtualRequest>
                val resolver = core.searchContext.remoteConfiguration.uiSkeletonResolver()
                val context = core.searchContext
                val list = SearchResultsHelper.buildUiResults(
                    resolver,
                    context,
                    value.results as List<BranchBaseAppResult<out BranchBaseLinkResult>>,
                    virtualRequest,
                    SearchSource.REMOTE,
                    true
                )

                ResultsHandler.handleUiResults(core.searchContext, list);

                val uiResult = KBranchSearchResult(
                    value.branchSearchRequest.query,
                    list
                );
                Outcome.Success(uiResult);
            } else {
                outcome
            }
            // UI listeners receive BranchError, so a BranchSearchError from the search is
            // converted here.
            if (uiOutcome is Outcome.Error) {
                uiOutcome = Outcome.Error(BranchError.fromSearchError(uiOutcome.error as BranchSearchError))
            }
            // Building and handling the UI results happen in every attempt; only delivery is
            // gated, and the losing attempt sends nothing.
            if (!delivered.getAndSet(true)) {
                scope.launch(Dispatchers.Main) {
                    deliverUiResult(this@CompositeSearchCoroutine, uiOutcome)
                }
            }
        } else if (remoteEvents != null && !delivered.getAndSet(true)) {
            if (outcome is Outcome.Success) {
                val (value) = outcome.value as Pair<BranchSearchResult, VirtualRequest>
                ResultsHandler.handleResults(core.searchContext, value.results);
            }
            scope.launch(Dispatchers.Main) {
                // The listener receives only the search result; the VirtualRequest is dropped from
                // the pair.
                val remoteOutcome: Outcome<*, *> = when (outcome) {
                    is Outcome.Success ->
                        Outcome.Success((outcome.value as Pair<BranchSearchResult, VirtualRequest>).first)
                    is Outcome.Error -> outcome
                }

                when (remoteOutcome) {
                    is Outcome.Success ->
                        remoteEvents.onBranchRemoteSearchComplete(remoteOutcome.value as BranchSearchResult, null);
                    is Outcome.Error ->
                        remoteEvents.onBranchRemoteSearchComplete(null, remoteOutcome.error as BranchSearchError);
                }
            }
        }
        // Finish the virtual request once the remote result has been handled.
        return when (outcome) {
            is Outcome.Success -> {
                // This runs in both attempts, whether or not this one delivered; invoke discards
                // the returned value.
                val (_, virtualRequest) = outcome.value as Pair<BranchSearchResult, VirtualRequest>
                virtualRequest.finish()
                Outcome.Success(Unit)
            }
            is Outcome.Error -> outcome
        }
    }
}
