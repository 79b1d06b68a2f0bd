package io.branch.search

/**
 * An update of a downloaded database: statements to run, queries to store per query type, and
 * new setup/teardown statements per query type.
 */
internal data class ActionRequest(
    val targetDB: String,
    val statements: List<String>,
    val queries: List<StoredQuery>,
    val categoryUpdates: List<SetupTeardownUpdate>
) {
    /** The query that serves the type named [id], with its binds (a JSON array of binding keys). */
    data class StoredQuery(val id: String, val query: String, val binds: String)

    /** The statements run around the type [id]'s query. */
    data class SetupTeardownUpdate(val id: String, val rows: List<Row>) {
        data class Row(val phase: QueryPhase, val position: Int, val query: String, val binds: String, val repeatBinds: Boolean)
    }
}

/** Applies an [ActionRequest] inside the database's write transaction. */
internal class UpdateOperation(private val action: ActionRequest) : DatabaseOperation {
    override fun execute(db: io.requery.android.database.sqlite.SQLiteDatabase) {
        action.statements.forEach { db.execSQL(it) }
        action.queries.forEach {
            db.execSQL(
                "INSERT OR REPLACE INTO internal_queries (id, query, binds) VALUES (?, ?, ?)",
                arrayOf(it.id, it.query, it.binds)
            )
        }
        action.categoryUpdates.forEach { update ->
            db.execSQL("DELETE FROM internal_setup_teardown WHERE id = ?", arrayOf(update.id))
            update.rows.forEach { row ->
                db.execSQL(
                    "INSERT INTO internal_setup_teardown (id, phase, position, query, binds, repeat_binds) VALUES (?, ?, ?, ?, ?, ?)",
                    arrayOf(update.id, row.phase.name, row.position, row.query, row.binds, if (row.repeatBinds) 1 else 0)
                )
            }
        }
    }
}

/** Which event tables each downloaded database keeps. */
internal interface DatabaseProvider {
    fun observableWhitelists(dbName: String): MutableSet<EventTable>
}
