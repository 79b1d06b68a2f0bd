/*
 * Serializable set of resolvers for a link entity; name and description must be given, the primary
 * image defaults to FromLink and the others default to null.
 */
package io.branch.search.internal.ui

import kotlinx.serialization.Serializable

@Serializable
internal data class LinkEntityResolver(
    val name: StringResolver,
    val description: StringResolver?,
    val primaryImage: ImageResolver = ImageResolver.FromLink,
    val secondaryImage: ImageResolver? = null,
    val extra: ExtraResolver? = null
)
