/*
 * Each constant pairs a table name with its column definitions, and getCreateTableSql turns the
 * pair into a CREATE TABLE IF NOT EXISTS statement. Several constants share a table.
 * ENTITY_AREA_EVENT and UNIFIED_IMPRESSIONS both name unified_impressions. PACKAGE_EVENT and
 * RESULT_EVENT reuse the table names and schemas of APP_CLICKS and SEARCH_CLICKS. Running every
 * statement still creates each table once, because IF NOT EXISTS turns the repeats into no-ops.
 */
package io.branch.search;

/**
 * The tables of a downloaded bundle database, at schema version 6 (see SchemaMigrations for the
 * steps from older versions). The event records write to the tables of the same columns.
 */
public enum EventTable implements TableType {
    INTERNAL_VERSIONS("internal_versions", "`id` TEXT, `version` TEXT, PRIMARY KEY (id)"),
    APP_USAGE_EVENTS("app_usage_events", "`package_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, "
            + "`event_type` INTEGER NOT NULL, `class_name` TEXT, "
            + "PRIMARY KEY(`package_name`, `timestamp`, `event_type`, `class_name`)"),
    /**
     * The key is the package and the user together, so one app installed for two users takes two
     * rows.
     */
    LOCAL_PACKAGES("local_packages", "`package_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, "
            + "`original_name` TEXT NOT NULL, `is_installed` INTEGER NOT NULL, "
            + "`first_installed_date` INTEGER NOT NULL, `latest_installed_date` INTEGER NOT NULL, "
            + "`latest_uninstalled_date` INTEGER NOT NULL, `uninstall_count` INTEGER NOT NULL, "
            + "`relabeled_name` TEXT, `normalized_relabeled_name` TEXT, "
            + "`case_sensitive_normalized_relabeled_name` TEXT, PRIMARY KEY(`package_name`, `user_id`)"),
    UNIFIED_IMPRESSIONS("unified_impressions", EntityAreaEvent.schema),
    /**
     * The primary key is the timestamp alone, so two clicks with the same timestamp cannot both be
     * stored. The same holds for search_clicks and tracking_status_history.
     */
    APP_CLICKS("app_clicks", "`session_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, "
            + "`request_id` TEXT NOT NULL, `package_name` TEXT NOT NULL, PRIMARY KEY(`timestamp`)"),
    SEARCH_CLICKS("search_clicks", "`session_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, "
            + "`request_id` TEXT NOT NULL, `result_id` INTEGER NOT NULL, `package_name` TEXT NOT NULL, "
            + "`entity_id` TEXT, PRIMARY KEY(`timestamp`)"),
    TRACKING_STATUS_HISTORY("tracking_status_history", "`status` INTEGER NOT NULL, "
            + "`timestamp` INTEGER NOT NULL, PRIMARY KEY(`timestamp`)"),
    SHORTCUT_ENTITY("local_entities", LocalShortcut.TABLE_SCHEMA),
    // The records written by the SDK go to the tables of their columns.
    ENTITY_AREA_EVENT("unified_impressions", EntityAreaEvent.schema),
    /**
     * Reading APP_CLICKS.schema here compiles and is set because enum constants are built in
     * declaration order and APP_CLICKS comes earlier.
     */
    PACKAGE_EVENT("app_clicks", APP_CLICKS.schema),
    RESULT_EVENT("search_clicks", SEARCH_CLICKS.schema);

    private final String tableName;
    private final String schema;

    EventTable(String tableName, String schema) {
        this.tableName = tableName;
        this.schema = schema;
    }

    public String getCreateTableSql() {
        // For example, INTERNAL_VERSIONS gives CREATE TABLE IF NOT EXISTS `internal_versions`
        // (`id` TEXT, `version` TEXT, PRIMARY KEY (id)).
        return "CREATE TABLE IF NOT EXISTS `" + tableName + "` (" + schema + ")";
    }
}
