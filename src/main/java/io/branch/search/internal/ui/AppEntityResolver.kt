package io.branch.search.internal.ui

import kotlinx.serialization.Serializable

/**
 * Bundles strategy for resolving a shortcut as an app shortcut.
 */
@Serializable
internal data class AppEntityResolver(
    val name: StringResolver,
    val description: StringResolver? = null,
    val primaryImage: ImageResolver = ImageResolver.FromApp,
    val secondaryImage: ImageResolver? = null,
    val extra: ExtraResolver? = null
)
