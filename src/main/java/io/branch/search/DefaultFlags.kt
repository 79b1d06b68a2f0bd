package io.branch.search

import io.branch.search.internal.control.FeatureFlag
import io.branch.search.internal.control.FeatureRule

/** A feature is on by default only for users who opted in to tracking. */
object DefaultFlags {
    @JvmStatic
    fun defaultFlag(): FeatureFlag = FeatureFlag(FeatureRule.TrackingStatus(BranchTrackingStatus.OPTED_IN))
}
