/*
 * Pairs a query with raw bind text, which bind parses into a statement's parameters.
 */
package io.branch.search

internal class BoundQuery2(
    val phase: QueryPhase,
    val order: Int,
    private val query: String,
    private val binds: String,
    private val isBatch: Boolean
) {
    fun bind(binder: BindingParams): SetupTeardownStatement {

        // A single parse is wrapped in a one-element list, so both branches give the statement a
        // list.
        val params = if (!isBatch) {
            listOf(binder.parseSingle(binds))
        } else {
            binder.parseBatch(binds)
        }

        return SetupTeardownStatement(query, params)
    }
}
