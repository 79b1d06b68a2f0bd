package io.branch.search.internal.control

import io.branch.search.BranchTrackingStatus
import io.branch.search.UserData
import kotlinx.serialization.Serializable

/**
 * Sealed class describing a minimal set of logic rules that match against a specific [UserData].
 */
@Serializable
sealed class FeatureRule {

    /** True if [rule] is not matched. */
    @Serializable
    data class Not(val rule: FeatureRule) : FeatureRule() {

        /** @see FeatureRule.matches */
        override fun matches(userData: UserData): Boolean = !rule.matches(userData)
    }

    /** Matches the tracking status of the [UserData] against [value]. */
    @Serializable
    data class TrackingStatus(val value: BranchTrackingStatus) : FeatureRule() {

        /** @see FeatureRule.matches */
        override fun matches(userData: UserData): Boolean = (userData.trackingStatus() == value)
    }

    /** Always returns the same value. */
    @Serializable
    data class Constant(val value: Boolean) : FeatureRule() {

        /** @see FeatureRule.matches */
        override fun matches(userData: UserData): Boolean = value
    }

    /** True if this rule matches the given [UserData]. False otherwise. */
    open fun matches(userData: UserData): Boolean = false
}
