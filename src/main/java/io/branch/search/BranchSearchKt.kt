/*
 * Runs local search and zero-state queries as SearchTask pipelines that share one request id and
 * counter per call. Local search awaits an optional SQL task within the remote timeout. It falls
 * back to a FALLBACK task when that task fails or finds nothing, while zero state runs a single
 * SQL task. In both, an ads task is then awaited with the same timeout, and its converted result
 * is delivered only if the main result succeeded. The remaining functions record and flush query
 * hints, clear the local database and launch hint queries.
 */
package io.branch.search

import android.text.TextUtils
import io.branch.search.internal.interfaces.LocalInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Cancels [task] when [dependentResult] is not a [Outcome.Success]. Otherwise waits for [task], records its
 * timing on the request of [dependentResult] and delivers the task's value, converted against the dependent
 * results, to the [SearchTask]; a task without a value is canceled.
 *
 * @param [deadline] the maximum available time to get items from the current search task before canceling/declining
 */
private suspend fun deliverSearchResult(
    task: SearchTask<AdsResult>,
    deadline: Long,
    dependentResult: VirtualResult<List<BranchLocalAppResult>>
) {
    if (dependentResult.response !is Outcome.Success) {
        task.cancel()
    } else {
        val awaitResult = task.await(deadline)
        // The ads task's timing is recorded on the main request before its result is checked, so
        // the timing is kept even when the task gets canceled.
        dependentResult.virtualRequest.recordTiming(awaitResult.virtualRequest)
        val response = awaitResult.response
        if (response is Outcome.Success && response.value != null) {
            task.deliver(
                response.value.convert(
                    (dependentResult.response as Outcome.Success).value,
                    dependentResult.virtualRequest
                )
            )
        } else {
            task.cancel()
        }
    }
}

internal suspend fun runLocalSearch(
    branchSearch: BranchSearchInternal,
    request: BranchLocalSearchRequest,
    coroutineScope: CoroutineScope,
    previousRequestId: String?
): VirtualResult<BranchLocalSearchResult> {
    val deadline = branchSearch.remoteConfiguration.localSearchTimeout()
    // A given previousRequestId is reused so the new request keeps the earlier id; otherwise a
    // fresh id is made.
    val requestId = previousRequestId ?: VirtualRequest.newRequestId()

    // One counter is shared by every VirtualRequest built in this call.
    val counter = VirtualRequest.newCounter()
    // A null or empty query returns an EmptyQuery failure before any SearchTask is built.
    if (request.query.isNullOrEmpty()) {
        return VirtualResult.failure(
            BranchLocalError.EmptyQuery(),
            VirtualRequest(
                request,
                "local_search",
                "app",
                "local_search",
                requestId,
                counter
            )
        )
    }

    // The SQL task exists only when the request yields a non-empty SQL query and SKIP_SQL_SEARCH
    // is not enabled; otherwise sqlTask is null and the fallback branch below always runs.
    val sqlTask = if (!TextUtils.isEmpty(request.sqlQuery()) &&
        !LocalInterface.settings.isEnabled(SharedPrefsKey.SKIP_SQL_SEARCH)
    ) {
        SearchTask(
            branchSearch,
            coroutineScope,
            "SQL",
            VirtualRequest(
                request,
                "local_search",
                "app",
                "local_search",
                requestId,
                counter
            ),
            SqlLambda(branchSearch, request)
        )
    } else {
        null
    }
    val adsTask = SearchTask(
        branchSearch,
        coroutineScope,
        "SQL_ADS",
        VirtualRequest(
            request,
            "local_search",
            "app",
            "local_search",
            requestId,
            counter
        ),
        { branchSearch.localInterface.database().queryAds(request, it) }
    )

    // Waits at most deadline for the SQL result, and is null when there is no SQL task.
    val sqlResult = sqlTask?.await(deadline)
    val result =
        when {
            (sqlResult?.response is Outcome.Success &&
                sqlResult.response.value.isNotEmpty()) -> {
                sqlTask!!.finish(true) // declare funnel completion
                sqlResult to sqlTask.value()
            }
            else -> {
                sqlTask?.cancel()
                val fallbackTask = SearchTask(
                    branchSearch,
                    coroutineScope,
                    "FALLBACK",
                    VirtualRequest(
                        request,
                        "local_search",
                        "app",
                        "local_search",
                        requestId,
                        counter
                    ),
                    SearchFallbackLambda(
                        sqlTask,
                        deadline,
                        branchSearch,
                        coroutineScope,
                        request,
                        requestId,
                        counter
                    )
                )
                val elapsedBranchQueryStart = fallbackTask.execute()
                elapsedBranchQueryStart to fallbackTask.value()
            }
        }
    // Ads are handled against whichever result was chosen, SQL or fallback.
    deliverSearchResult(
        adsTask,
        deadline,
        result.first
    )
    val first = result.first.virtualRequest
    return VirtualResult(
        first,
        when (result.first.response) {
            is Outcome.Success -> {
                val response = result.first.response as Outcome.Success
                val value = BranchLocalSearchResult(response.value, first.requestId)
                // With PACKAGE_RESULTS enabled, the result is wrapped together with the task value
                // kept as result.second.
                val branchLocalSearchResult = if (LocalInterface.settings.isEnabled(SharedPrefsKey.PACKAGE_RESULTS)) {
                    PackagedLocalSearchResult(
                        value,
                        result.second
                    )
                } else {
                    value
                }
                Outcome.Success(branchLocalSearchResult)
            }
            is Outcome.Error -> {
                // An error result is passed on unchanged, keeping its BranchLocalError.
                result.first.response as Outcome.Error<BranchLocalError>
            }
        }
    )
}

internal suspend fun runZeroState(
    branchSearch: BranchSearchInternal,
    request: BranchZeroStateRequest,
    coroutineScope: CoroutineScope
): VirtualResult<BranchZeroStateResult> {
    // Zero state always takes a new request id and has no empty-query check or fallback.
    val requestId = VirtualRequest.newRequestId()
    val counter = VirtualRequest.newCounter()
    val deadline = branchSearch.remoteConfiguration.zeroStateTimeout()
    val sqlTask = SearchTask(
        branchSearch,
        coroutineScope,
        "SQL",
        VirtualRequest(
            request,
            "zero_state",
            "app",
            "zero_state",
            requestId,
            counter
        ),
        { vr -> branchSearch.localInterface.database().queryZeroState(vr) }
    )
    val adsTask = SearchTask(
        branchSearch,
        coroutineScope,
        "SQL_ADS",
        VirtualRequest(
            request,
            "zero_state",
            "app",
            "zero_state",
            requestId,
            counter
        ),
        ZeroStateAdsLambda(branchSearch)
    )

    // The SQL task is run with execute rather than await, so in this function deadline bounds only
    // the ads wait.
    val sqlResult = sqlTask.execute()
    deliverSearchResult(
        adsTask,
        deadline,
        sqlResult
    )
    val requestKt = sqlResult.virtualRequest
    val response = when (sqlResult.response) {
        is Outcome.Success -> {
            Outcome.Success(
                BranchZeroStateResult(
                    sqlResult.response.value,
                    requestKt.requestId
                )
            )
        }
        is Outcome.Error -> {
            sqlResult.response as Outcome.Error<BranchLocalError>
        }
    }
    return VirtualResult(requestKt, response)
}

fun trackHints(hintsResult: VirtualResult<BranchQueryHintResult>) {
    when (val resultResponse = hintsResult.response) {
        is Outcome.Success -> {
            resultResponse.value.hints.forEach { hint ->
                hintsResult.virtualRequest.recordHint(hint)
            }
        }
        else -> {
        }
    }
    // flush runs for errors too, after any hints from a success were recorded.
    hintsResult.virtualRequest.flush()
}

fun clearLocalData(branchSearch: BranchSearchInternal) {
    branchSearch.localInterface.database().clearData()
}

/**
 * Runs the query hint lookup for [request] in the background with [callback];
 * an opted out user gets a [BranchLocalError.OptedOut] error right away.
 */
fun queryHints(
    branchSearch: BranchSearchInternal,
    request: BranchQueryHintRequest,
    callback: IBranchLocalQueryHintEvents
) {

    if (branchSearch.configuration.isOptedOut()) {
        val error: BranchLocalError = BranchLocalError.OptedOut()
        branchSearch.logInfo("LIRewrite.localQueryHint", error.internalMessage)
        callback.onBranchQueryHintError(error)
        return
    }

    // launch returns at once, so queryHints does not wait for the lookup, while the opted-out
    // check above runs on the caller's thread.
    CoroutineDispatchers.scope().launch(Dispatchers.Default) {
        SearchHintsLambda(branchSearch, request, callback)
    }
}
