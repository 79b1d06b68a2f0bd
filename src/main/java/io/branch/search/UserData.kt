package io.branch.search

/** What the feature rules are matched against. */
class UserData(private val status: BranchTrackingStatus) {
    fun trackingStatus(): BranchTrackingStatus = status
}
