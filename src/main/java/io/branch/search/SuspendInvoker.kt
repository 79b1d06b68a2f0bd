package io.branch.search

import kotlinx.coroutines.CoroutineScope

/** Wraps a plain [block] into a suspending block that simply runs it. */
internal fun suspendInvoker(block: () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}
