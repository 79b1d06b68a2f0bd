package io.branch.search.internal.control

import io.branch.search.DefaultFlags
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The root structure for all of the known feature flags.
 */
@Serializable
data class AllFeatures(

    @SerialName("remote_search")
    val remote_search: FeatureFlag = DefaultFlags.defaultFlag(),

    @SerialName("app_store_search")
    val app_store_search: FeatureFlag = DefaultFlags.defaultFlag(),

    @SerialName("query_hint")
    val query_hint: FeatureFlag = DefaultFlags.defaultFlag(),

    @SerialName("auto_suggest")
    val auto_suggest: FeatureFlag = DefaultFlags.defaultFlag(),

    @SerialName("analytics")
    val analytics: FeatureFlag = DefaultFlags.defaultFlag()
)
