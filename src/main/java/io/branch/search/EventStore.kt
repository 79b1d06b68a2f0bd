/*
 * Writes search requests, their entities and their impressions to three tables through
 * hand-compiled SQL. It also reads impressions back newest first and requests oldest first, and
 * deletes requests older than a cutoff. Each write compiles its statement inside its own
 * transaction and closes it with use, so a failed insert rolls back and releases the statement.
 * INSERT OR REPLACE makes a row that collides with an existing key overwrite it instead of
 * failing.
 */
package io.branch.search

import io.branch.search.internal.sqlite.SQLiteDBInner

/** A request recorded in unified_virtual_requests. */
data class PendingEvent(val requestId: String, val timestamp: Long, val requestType: String, val query: String?)

/**
 * The search requests, their entities and the entities' on-screen areas (impressions) kept in the
 * local Room store.
 */
class EventStore(private val db: SQLiteDBInner) {
    fun insertRequest(event: PendingEvent, normalizedQuery: String?) {
        // The statement is compiled inside the transaction and closed by use, even when
        // executeInsert throws.
        db.runInTransaction {
            db.compileStatement(
                "INSERT OR REPLACE INTO `unified_virtual_requests`(`request_id`,`timestamp`,`request_type`,`query`,`normalized_query`) VALUES (?,?,?,?,?)"
            ).apply { use {
                bindString(1, event.requestId)
                bindLong(2, event.timestamp)
                bindString(3, event.requestType)
                // Nullable values go through bindNull because Android's bindString rejects a null
                // value.
                if (event.query == null) bindNull(4) else bindString(4, event.query)
                if (normalizedQuery == null) bindNull(5) else bindString(5, normalizedQuery)
                executeInsert()
            } }
        }
    }

    fun insertEntity(requestId: String, resultId: Int, entityId: String?, packageId: String?, timestamp: Long) {
        db.runInTransaction {
            // shortcut_id and user_id are always written as NULL, so this method records only
            // entities without a shortcut.
            db.compileStatement(
                "INSERT OR REPLACE INTO `unified_entities`(`request_id`,`result_id`,`entity_id`,`package_id`,`shortcut_id`,`user_id`,`timestamp`) VALUES (?,?,?,?,NULL,NULL,?)"
            ).apply { use {
                bindString(1, requestId)
                // resultId is widened to long because SQLite binds integers as 64-bit values.
                bindLong(2, resultId.toLong())
                if (entityId == null) bindNull(3) else bindString(3, entityId)
                if (packageId == null) bindNull(4) else bindString(4, packageId)
                bindLong(5, timestamp)
                executeInsert()
            } }
        }
    }

    /** Records an impression; its request must be recorded first. */
    fun insertImpression(event: EntityAreaEvent) {
        db.runInTransaction {
            db.compileStatement(
                "INSERT OR REPLACE INTO `unified_impressions`(`request_id`,`result_id`,`entity_id`,`area`,`start_time`,`duration`) VALUES (?,?,?,?,?,?)"
            ).apply { use {
                bindString(1, event.requestId)
                bindLong(2, event.resultId.toLong())
                if (event.entityId == null) bindNull(3) else bindString(3, event.entityId)
                // The float area is bound as a double; getRecentEvents reads it back with
                // getFloat.
                bindDouble(4, event.area.toDouble())
                bindLong(5, event.startTime)
                bindLong(6, event.duration)
                executeInsert()
            } }
        }
    }

    /** The [count] latest impressions, newest first. */
    fun getRecentEvents(count: Int): List<EntityAreaEvent> =
        db.query(
            "SELECT `request_id`,`result_id`,`entity_id`,`area`,`start_time`,`duration` FROM `unified_impressions` ORDER BY `start_time` DESC LIMIT ?",
            arrayOf<Any>(count)
        ).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                // Columns are read by position, so the SELECT list must keep the same order as the
                // EntityAreaEvent constructor: request id, result id, entity id, area, start time
                // and duration.
                EntityAreaEvent(it.getString(0), it.getInt(1), if (it.isNull(2)) null else it.getString(2),
                    it.getFloat(3), it.getLong(4), it.getLong(5))
            }.toList()
        }

    /** The recorded requests, oldest first. */
    fun getPendingEvents(): List<PendingEvent> =
        db.query("SELECT `request_id`,`timestamp`,`request_type`,`query` FROM `unified_virtual_requests` ORDER BY `timestamp`", null)
            .use { c ->
                generateSequence { if (c.moveToNext()) c else null }.map {
                    // The positions follow the SELECT list: request id, timestamp, type, then
                    // query, which stays null when the column is NULL.
                    PendingEvent(it.getString(0), it.getLong(1), it.getString(2), if (it.isNull(3)) null else it.getString(3))
                }.toList()
            }

    /** Deletes the requests older than [before]; their entities and impressions go with them. */
    fun deleteRequestsBefore(before: Long) {
        db.runInTransaction {
            db.compileStatement("DELETE FROM `unified_virtual_requests` WHERE `timestamp` < ?").apply { use {
                // The comparison is strict. With before=1000, a request stamped 999 is deleted and
                // one stamped 1000 is kept.
                bindLong(1, before)
                executeUpdateDelete()
            } }
        }
    }
}
