/*
 * Turns each internal_setup_teardown row into a BoundQuery2 from its phase, position, query, binds
 * and repeat_binds columns. All rows are then sorted by order and split into a setup list and a
 * teardown list, each bound with the same BindingParams.
 */
package io.branch.search

import android.database.Cursor

/** Reads a type's internal_setup_teardown rows into its setup and teardown statements, in order. */
internal class SetupTeardownMapper(private val binding: BindingParams) :
    CursorMapper<BoundQuery2, Pair<List<SetupTeardownStatement>, List<SetupTeardownStatement>>> {
    /**
     * phase is uppercased before valueOf, so "setup" and "SETUP" both match and any other text
     * throws IllegalArgumentException. A null binds becomes empty, and repeat_binds counts as true
     * only when it is 1.
     */
    override fun readRow(cur: Cursor) = BoundQuery2(
        QueryPhase.valueOf(cur.getString("phase").uppercase()),
        cur.getInt("position"),
        cur.getString("query"),
        cur.getStringOrNull("binds") ?: "",
        cur.getInt("repeat_binds") == 1
    )

    override fun combineRows(queryResults: List<BoundQuery2>): Pair<List<SetupTeardownStatement>, List<SetupTeardownStatement>> {
        // sortedBy is stable, so rows with equal order keep their cursor order.
        val sorted = queryResults.sortedBy { it.order }
        return Pair(
            sorted.filter { it.phase == QueryPhase.SETUP }.map { it.bind(binding) },
            sorted.filter { it.phase == QueryPhase.TEARDOWN }.map { it.bind(binding) }
        )
    }
}
