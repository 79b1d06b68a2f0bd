/*
 * Serializable sealed type with a single variant, FromAppStoreLink, used to pick how an extra
 * value is resolved.
 */
package io.branch.search.internal.ui

import kotlinx.serialization.Serializable

@Serializable
internal sealed class ExtraResolver {
    @Serializable
    object FromAppStoreLink : ExtraResolver()
}
