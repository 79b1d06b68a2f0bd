package io.branch.search

/**
 * Keeps the configuration's tracking status in step with [store]: at start it applies the newest of
 * the stored status, a status set before start and the configured one; then it saves and applies
 * each update.
 */
internal class TrackingConfigUpdater(
    store: ResultTypes<TrackingStatusRecord>,
    initial: BranchTrackingStatus,
    manager: TrackingStatusStore
) {
    init {
        store.post {
            val saved = manager.getStatus()
            val pending = store.get()
            val current = when {
                pending != null && (saved == null || pending.timestamp >= saved.timestamp) -> pending.also { manager.saveStatus(it) }
                saved != null -> saved
                else -> TrackingStatusRecord(initial.sqlValue, System.currentTimeMillis()).also { manager.saveStatus(it) }
            }
            manager.applyStatus(current)
        }
        store.observe { status ->
            manager.saveStatus(status)
            manager.applyStatus(status)
        }
    }

    companion object {
        @JvmStatic
        fun updateConfiguration(config: BranchConfiguration, status: BranchTrackingStatus, timestamp: Long) {
            config.trackingStatus = status
        }
    }
}
