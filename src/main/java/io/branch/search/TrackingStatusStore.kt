package io.branch.search

/** Where the tracking status is kept and how it takes effect. */
internal interface TrackingStatusStore {
    fun getStatus(): TrackingStatusRecord?
    fun saveStatus(status: TrackingStatusRecord)
    fun applyStatus(status: TrackingStatusRecord)
}
