/*
 * Stores and applies the tracking status through the local interface. Reads block the calling
 * thread on a coroutine, writes go straight through, and applying a status updates the
 * configuration and switches analytics.
 */
package io.branch.search

import io.branch.search.internal.interfaces.LocalInterface

import kotlinx.coroutines.runBlocking

internal class TrackingStatusManager(
    private val config: BranchConfiguration,
    private val localInterface: LocalInterface,
    private val analytics: BranchAnalytics
): TrackingStatusStore {
    override fun getStatus(): TrackingStatusRecord? {
        return runBlocking(CoroutineDispatchers.blockingContext()) {
            localInterface.loadTrackingStatus()
        }
    }

    override fun saveStatus(status: TrackingStatusRecord) {
        localInterface.saveTrackingStatus(status)
    }

    override fun applyStatus(status: TrackingStatusRecord) {
        TrackingConfigUpdater.updateConfiguration(config, status.trackingStatus, status.timestamp)
        // Analytics stays on only for OPTED_IN; any other status turns it off.
        analytics.setEnabled(status.trackingStatus == BranchTrackingStatus.OPTED_IN)
    }

}
