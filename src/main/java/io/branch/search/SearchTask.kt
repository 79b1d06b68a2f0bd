package io.branch.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

/**
 * One path of a local search, started at once on the IO threads; its outcome is awaited with or
 * without a deadline.
 */
internal class SearchTask<T>(
    private val branchSearch: BranchSearchInternal,
    scope: CoroutineScope,
    private val name: String,
    val virtualRequest: VirtualRequest,
    block: (VirtualRequest) -> Outcome<BranchLocalError, T>
) {
    private val deferred: Deferred<Outcome<BranchLocalError, T>> = scope.async(Dispatchers.IO) {
        try {
            block(virtualRequest)
        } catch (e: BranchLocalError) {
            Outcome.Error(e)
        } catch (e: RuntimeException) {
            branchSearch.logException("SearchTask.$name", e)
            Outcome.Error(BranchLocalError.Unknown())
        }
    }

    /** Waits for the outcome. */
    suspend fun execute(): VirtualResult<T> = VirtualResult(virtualRequest, deferred.await())

    /** Waits up to [deadline] ms; a late task is cancelled and reads as WasCancelled. */
    suspend fun await(deadline: Long): VirtualResult<T> {
        val outcome = withTimeoutOrNull(deadline) { deferred.await() }
        if (outcome == null) deferred.cancel()
        return VirtualResult(virtualRequest, outcome ?: Outcome.Error(BranchLocalError.WasCancelled()))
    }

    fun cancel() {
        deferred.cancel()
    }

    /** Declares the task's funnel done; a successful one records its request. */
    fun finish(success: Boolean) {
        if (success) virtualRequest.finish()
    }

    /** The name of the path, which tags the results it produced. */
    fun value(): String = name

    fun deliver(result: Any?) {
        if (result is List<*>) result.filterNotNull().forEach { virtualRequest.addResult(it) }
    }
}
