package io.branch.search

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/** Reads that need their own statements around them, and when each database was last read. */
internal object ReadTransactions {
    /** A database not read for this long is idle. */
    const val IDLE_MS = 5 * 60 * 1000L

    private val lastUse = ConcurrentHashMap<String, Long>()

    fun markUsed(db: RawSQLiteDatabase) {
        lastUse[db.databaseName] = SystemClock.elapsedRealtime()
    }

    /** True when the database has not been read for [IDLE_MS] since it was first seen. */
    fun isIdle(db: RawSQLiteDatabase): Boolean {
        val last = lastUse.getOrPut(db.databaseName) { SystemClock.elapsedRealtime() }
        return SystemClock.elapsedRealtime() - last >= IDLE_MS
    }

    /**
     * Runs [setup], the query and [teardown] in one transaction that is rolled back, so the
     * statements around the query leave nothing behind.
     */
    fun <T, R> queryWithSetupTeardown(
        db: RawSQLiteDatabase,
        setup: List<SetupTeardownStatement>,
        query: BoundQuery,
        teardown: List<SetupTeardownStatement>,
        accum: CursorMapper<T, R>
    ): R {
        markUsed(db)
        val conn = db.openHelper.writableDatabase
        conn.beginTransaction()
        try {
            setup.forEach { it.execute(conn) }
            val rows = mutableListOf<T>()
            conn.rawQuery(query.query, query.args).use { cursor ->
                while (cursor.moveToNext()) {
                    accum.readRow(cursor)?.let { rows.add(it) }
                }
            }
            teardown.forEach { it.execute(conn) }
            return accum.combineRows(rows)
        } finally {
            conn.endTransaction()
        }
    }
}
