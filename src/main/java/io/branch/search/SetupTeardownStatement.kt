package io.branch.search

import io.requery.android.database.sqlite.SQLiteDatabase

/**
 * A SQL statement or set of parameterized SQL statements which can be used to set up or tear down
 * database state.
 */
data class SetupTeardownStatement internal constructor(
    val query: String,
    val params: List<Array<String>>?
) {
    fun execute(database: SQLiteDatabase) {
        // Null or empty params run the query once without arguments; otherwise it runs once per
        // argument array.
        (params ?: emptyList()).let { p ->
            if (p.isEmpty()) {
                database.execSQL(query)
            } else {
                for (param in p) {
                    database.execSQL(query, param)
                }
            }
        }
    }
}
