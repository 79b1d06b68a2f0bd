/*
 * Holds the SQL schema migrations, each a Migration with a version number and an ordered list of
 * statements. The migrations are grouped either under a name or under an EventTable, and
 * collectStatementsAfter flattens every migration newer than a given version into one list for the
 * caller to run. Named groups always come before table groups, and within each group the
 * statements keep their declared order. Several table migrations rebuild a table: they create a
 * new table, copy the rows into it, drop the old one and rename the new one, so the statements
 * must run in sequence. JvmName exposes these top-level members to Java as static members of
 * SchemaMigrations.
 */
@file:JvmName("SchemaMigrations")

package io.branch.search

/** Helper to manage schema updates. */

/** List of migrations in the order they should be applied. */
@JvmField
val namedMigrations: Map<String, List<Migration>> = mapOf(
    "SETUP_TEARDOWN_MIGRATION" to listOf(
        Migration(
            3, listOf(
                """CREATE TABLE IF NOT EXISTS `internal_setup_teardown` (
                    `id` TEXT,
                    `phase` TEXT,
                    `position` INTEGER,
                    `query` TEXT,
                    `binds` TEXT,
                    `repeat_binds` INTEGER)"""
            )
        )
    ),
    "SCHEDULED_QUERIES" to listOf(
        Migration(
            5, listOf(
                """CREATE TABLE IF NOT EXISTS `tracking_status_history` (
                    `status` INTEGER NOT NULL,
                    `timestamp` INTEGER NOT NULL,
                    PRIMARY KEY (timestamp))""",
                """CREATE TABLE IF NOT EXISTS `scheduled_query_execution_history` (
                    `query_id` INTEGER NOT NULL,
                    `timestamp` INTEGER NOT NULL,
                    `error` TEXT,
                    PRIMARY KEY (query_id, timestamp))""",
                """CREATE TABLE IF NOT EXISTS `scheduled_queries` (
                    `query_id` INTEGER NOT NULL,
                    `query` TEXT NOT NULL,
                    `bindings` TEXT,
                    `should_execute_now_query` TEXT NOT NULL,
                    `should_execute_now_query_bindings` TEXT,
                    `weight` INTEGER NOT NULL,
                    `transaction_group_id` INTEGER,
                    `uses_cursor` INTEGER NOT NULL,
                    PRIMARY KEY (query_id))"""
            )
        )
    )
)

/** How to update each table. */
@JvmField
val tableMigrations: Map<EventTable, List<Migration>> = mapOf(
    EventTable.APP_USAGE_EVENTS to listOf(
        Migration(
            2, listOf(
                """CREATE TABLE `app_usage_events_new` (
                    `package_name` TEXT NOT NULL,
                    `timestamp` INTEGER NOT NULL,
                    `event_type` INTEGER NOT NULL,
                    `class_name` TEXT,
                    PRIMARY KEY(`package_name`, `timestamp`, `event_type`, `class_name`)
            )""",
                "INSERT INTO app_usage_events_new SELECT * FROM app_usage_events",
                "DROP TABLE app_usage_events",
                "ALTER TABLE app_usage_events_new RENAME TO app_usage_events"
            )
        )
    ),
    EventTable.LOCAL_PACKAGES to listOf(
        Migration(
            4, listOf(
                "ALTER TABLE local_packages ADD COLUMN `relabeled_name` TEXT",
                "ALTER TABLE local_packages ADD COLUMN `normalized_relabeled_name` TEXT",
                "ALTER TABLE local_packages ADD COLUMN `case_sensitive_normalized_relabeled_name` TEXT"
            )
        )
    ),
    EventTable.UNIFIED_IMPRESSIONS to listOf(
        Migration(
            6, listOf(
                """CREATE TABLE `new_unified_impressions`(
                    `request_id` TEXT NOT NULL,
                    `result_id` INTEGER NOT NULL,
                    `entity_id` TEXT,
                    `area` FLOAT NOT NULL,
                    `start_time` INTEGER NOT NULL,
                    `duration` INTEGER NOT NULL,
                    PRIMARY KEY(`request_id`, `result_id`, `start_time`, `duration`)
                    )""",
                """INSERT OR IGNORE INTO new_unified_impressions(
                    request_id,
                    result_id,
                    entity_id,
                    area,
                    start_time,
                    duration)
                    SELECT request_id, result_id, entity_id, area, start_time, duration FROM unified_impressions""",
                "DROP TABLE unified_impressions",
                "ALTER TABLE new_unified_impressions RENAME TO unified_impressions"
            )
        )
    ),
    EventTable.APP_CLICKS to listOf(
        Migration(
            6, listOf(
                """CREATE TABLE `new_app_clicks`(
                    `session_id` TEXT NOT NULL,
                    `timestamp` INTEGER NOT NULL,
                    `request_id` TEXT NOT NULL,
                    `package_name` TEXT NOT NULL,
                    PRIMARY KEY(`timestamp`)
                    )""",
                """INSERT OR IGNORE INTO new_app_clicks(
                    session_id,
                    timestamp,
                    request_id,
                    package_name)
                    SELECT session_id, timestamp, request_id, package_name FROM app_clicks""",
                "DROP TABLE app_clicks",
                "ALTER TABLE new_app_clicks RENAME TO app_clicks"
            )
        )
    ),
    EventTable.SEARCH_CLICKS to listOf(
        Migration(
            6, listOf(
                """CREATE TABLE `new_search_clicks`(
                    `session_id` TEXT NOT NULL,
                    `timestamp` INTEGER NOT NULL,
                    `request_id` TEXT NOT NULL,
                    `result_id` INTEGER NOT NULL,
                    `package_name` TEXT NOT NULL,
                    `entity_id` TEXT,
                    PRIMARY KEY(`timestamp`)
                    )""",
                """INSERT OR IGNORE INTO new_search_clicks(
                    session_id,
                    timestamp,
                    request_id,
                    result_id,
                    package_name,
                    entity_id)
                    SELECT session_id, timestamp, request_id, result_id, package_name, entity_id FROM search_clicks""",
                "DROP TABLE search_clicks",
                "ALTER TABLE new_search_clicks RENAME TO search_clicks"
            )
        )
    ),
    EventTable.TRACKING_STATUS_HISTORY to listOf(
        Migration(
            6, listOf(
                """CREATE TABLE `new_tracking_status_history`(
                    `status` INTEGER NOT NULL,
                    `timestamp` INTEGER NOT NULL,
                    PRIMARY KEY(`timestamp`)
                    )""",
                """INSERT OR IGNORE INTO new_tracking_status_history(
                    status,
                    timestamp)
                    SELECT status, timestamp FROM tracking_status_history""",
                "DROP TABLE tracking_status_history",
                "ALTER TABLE new_tracking_status_history RENAME TO tracking_status_history"
            )
        )
    )
)

/** Get all statements to execute for a given [tables] after [currentVersion]. */
fun collectStatementsAfter(tables: Collection<EventTable>, currentVersion: Int): Collection<String> {
    // Collects statements in the order they should run. Nothing sorts them by version across
    // groups, so the order comes only from map iteration order and the order of the tables
    // collection.
    val statements = mutableListOf<String>()

    // Named migrations are collected whatever the tables argument holds. They are added first so
    // that tables they create exist before any table migration that touches them. For example,
    // tracking_status_history is created at version 5 and rebuilt at version 6. mapOf keeps
    // insertion order, so the setup/teardown group comes before the scheduled-query group.
    namedMigrations.entries.forEach { entry ->
        entry.value.forEach { migration ->
            if (migration.version > currentVersion) {
                // The comparison is strictly greater, so a migration whose version equals
                // currentVersion counts as already applied. For example, with currentVersion 5 the
                // version-5 scheduled-query tables are skipped, and only version-6 table rebuilds
                // can still be collected.
                statements.addAll(migration.statements)
            }
        }
    }

    // Only tables present in both the argument and tableMigrations contribute statements; a table
    // with no entry adds nothing. If the same table appears twice in the collection, its
    // statements are added twice. Table groups follow the order of the tables collection, not the
    // order of the map.
    tables.forEach { table ->
        tableMigrations[table]?.forEach { migration ->
            if (migration.version > currentVersion) {
                // Each migration's statements go in as one contiguous block, so a rebuild's
                // create, copy, drop and rename stay adjacent and in order. As a worked case,
                // currentVersion 2 with tables [LOCAL_PACKAGES] yields 1 setup/teardown statement,
                // then 3 scheduled-query CREATEs, then 3 ALTERs, giving 7 statements in all.
                statements.addAll(migration.statements)
            }
        }
    }

    // Returns an empty collection when no migration is newer than currentVersion. With the current
    // definitions, that happens for any currentVersion of 6 or above.
    return statements
}
