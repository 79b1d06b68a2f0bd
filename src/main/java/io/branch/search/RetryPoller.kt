package io.branch.search

import java.util.concurrent.atomic.AtomicReference

/** Fetches a value that may not be ready yet; the last fetched value waits in [pending]. */
internal class RetryPoller(private val fetcher: () -> String?) {
    val pending = AtomicReference<String?>(null)

    fun fetch(): String? = fetcher()
}
