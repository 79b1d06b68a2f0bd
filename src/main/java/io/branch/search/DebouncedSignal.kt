package io.branch.search

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * Runs the latest queued action once [timeout] milliseconds have passed without a new one.
 */
internal class DebouncedSignal(private val timeout: () -> Long) {
    /**
     * No replay; up to 100 pending actions are held, dropping the oldest instead of suspending
     * senders.
     */
    private val eventFlow = MutableSharedFlow<() -> Unit>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 100
    )

    init {
        eventFlow
            .debounce { timeout() }
            .map { event -> event() }
            .launchIn(defaultScope())
    }
}
