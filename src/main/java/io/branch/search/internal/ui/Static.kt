package io.branch.search.internal.ui

import kotlinx.serialization.Serializable

/**
 * Ad logic which only holds the resolver of the shown link.
 */
@Serializable
internal class Static(
    private val resolver: LinkEntityResolver
) : AdLogic() {
    /**
     * Returns the resolver supplied at construction, the only state this logic holds.
     */
    override fun getResolver(): LinkEntityResolver = resolver
}
