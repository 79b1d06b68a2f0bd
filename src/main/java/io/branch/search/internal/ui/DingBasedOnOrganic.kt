package io.branch.search.internal.ui

import kotlinx.serialization.Serializable

/**
 * Ad logic holding a numeric limit (1000 by default) and the resolver of the shown link.
 */
@Serializable
internal class DingBasedOnOrganic(
    val limit: Int = 1000,
    private val resolver: LinkEntityResolver
) : AdLogic() {

    /**
     * Hands back the resolver supplied at construction; limit plays no part in resolving.
     */
    override fun getResolver() = resolver

}
