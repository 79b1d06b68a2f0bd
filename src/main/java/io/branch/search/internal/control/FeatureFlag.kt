/*
 * Serializable flag wrapping one rule; a user matches when the rule accepts their data.
 */
package io.branch.search.internal.control

import io.branch.search.BranchSearchInternal
import io.branch.search.UserData
import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlag(val rule: FeatureRule) {
    fun matches(userData: UserData): Boolean = rule.matches(userData)

    /**
     * Checks the rule against the client's configured tracking opt-out status.
     */
    fun isTrackingAllowed(branchSearch: BranchSearchInternal) =
        matches(UserData(branchSearch.configuration.optedOutTrackingStatus))
}
