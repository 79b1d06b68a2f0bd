/*
 * Reads column 0 of each row as true when it equals 1, and returns the first row's value.
 */
package io.branch.search

import android.database.Cursor

internal val booleanMapper = object : CursorMapper<Boolean, Boolean> {
    override fun readRow(cur: Cursor): Boolean {
        return cur.getInt(0) == 1
    }

    override fun combineRows(queryResults: List<Boolean>): Boolean {
        return queryResults[0]
    }

}
