/*
 * Suspends until the given deferred task completes and discards its result.
 */
package io.branch.search

import kotlinx.coroutines.Deferred

internal suspend fun AwaitRemoteTask(
    task: Deferred<Any?>
) {
    task.await()
}
