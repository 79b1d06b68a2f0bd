/*
 * Runs block, then after each failure waits delayMillis and retries, up to maxAttempts extra runs;
 * failures are caught and the result is dropped.
 */
package io.branch.search

import kotlinx.coroutines.delay

internal class RetryWithDelay<out T>(
    private val maxAttempts: Int,
    private val block: () -> T,
    private val delayMillis: Long
) {
    suspend operator fun invoke() {
        var retryAttempt = maxAttempts

        // Run the first time.
        var result = runCatching { block() }

        // Retry
        while (result.isFailure && retryAttempt > 0) {
            delay(delayMillis)
            result = runCatching { block() }
            retryAttempt = retryAttempt - 1
            // Logged after every retry, even a successful one, which logs Unknown.
            Logger.log(
                "BncExecutor.runCatchingRetryWithDelay",
                result.exceptionOrNull()?.message ?: "Unknown"
            )
        }
    }
}
