/*
 * Serializable sealed tree of ways to produce a string: a fixed constant, a template paired with
 * another resolver, or one of three singleton sources.
 */
package io.branch.search.internal.ui

import kotlinx.serialization.Serializable

@Serializable
internal sealed class StringResolver {
    @Serializable
    data class Constant(val value: String) : StringResolver()

    @Serializable
    data class Template(
        val template: String,
        val field: StringResolver
    ): StringResolver()

    @Serializable
    object AppName : StringResolver()

    @Serializable
    object LinkTitle : StringResolver()

    @Serializable
    object LinkDescription : StringResolver()
}
