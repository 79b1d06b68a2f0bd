package io.branch.search

import kotlinx.coroutines.delay

// Fetches again every 30 minutes, at most three more times, until a non-blank value is stored.
internal suspend fun RetryPoller.runRetryLoop() {
    // At most four fetches in all: one now and one after each of three waits.
    val attempts = 3
    // 30 minutes, 1,800,000 ms.
    val delayMs = 30 * 60 * 1000L

    pending.set(fetch())
    for (x in 0 until attempts) {
        if (!pending.get().isNullOrBlank()) return
        delay(delayMs)
        // The last fetch is stored without a further check.
        pending.set(fetch())
    }
}
