package io.branch.search.internal.ui

import io.branch.search.EntityResolverProvider
import kotlinx.serialization.Serializable

/**
 * A [EntityResolverProvider] which applies a single rule for a [LinkEntityResolver]
 * to all entities, and optionally also sets the provider top level app.
 */
@Serializable
internal data class FlatLinkContainerResolver(
    val header: String?,
    val entities: LinkEntityResolver,
    val includeAppAtTop: AppEntityResolver? = null,
    val cType: String? = null
) : EntityResolverProvider, ContainerResolver(cType) {

    /**
     * One shared rule for every entity; no per-entity resolver is chosen.
     */
    override val linkResolver get() = entities
    /**
     * Null by default, so no top-level app resolver is provided.
     */
    override val appResolver get() = includeAppAtTop

}
