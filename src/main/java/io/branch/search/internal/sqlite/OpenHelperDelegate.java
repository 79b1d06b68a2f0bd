/*
 * Defines the database schema for a Room open helper and the hooks the helper calls when it
 * creates, opens, migrates or rebuilds the database. createAllTables issues the CREATE statements
 * for ten tables, their indexes and a room_master_table row, and dropAllTables removes the same
 * ten tables. validateMigration checks the migrated database against a hand-built TableInfo
 * description of each table and throws on the first mismatch. onCreate and onOpen pass the
 * database to the callbacks held by the owning SQLiteDBInner_Impl, reaching its state only through
 * that class's static accessors. The table definitions in createAllTables and validateMigration
 * must match exactly, or a correct migration will still fail validation.
 */
package io.branch.search.internal.sqlite;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Each instance is tied to one owner, and the owner is the only state it keeps. Every hook works
 * on the SupportSQLiteDatabase it is handed rather than holding its own connection.
 */
public class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Public and final, so it is set once in the constructor and cannot later be pointed at
     * another database object.
     */
    public final SQLiteDBInner_Impl owner;

    /**
     * Forwards the creation event to each RoomDatabase.Callback registered on the owner. It
     * touches no tables itself.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // A null callback list means no callbacks were registered, and the loop is skipped
        // entirely.
        if (SQLiteDBInner_Impl.callbacksCheckedOnCreate(this.owner) != null) {
            // The size is read once before the loop. Each index below it is then fetched through a
            // separate accessor on the same owner.
            int size = SQLiteDBInner_Impl.callbacksSizedOnCreate(this.owner).size();
            // Callbacks run in list order and all receive the same db handle. An exception from
            // one callback stops the ones after it.
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) SQLiteDBInner_Impl.callbacksReadOnCreate(this.owner).get(i)).onCreate(db);
            }
        }
    }

    /**
     * The owner is updated before any SQL runs or any callback fires, so callbacks see an owner
     * already bound to this database.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        SQLiteDBInner_Impl.attachDatabase(this.owner, db);
        db.execSQL("PRAGMA foreign_keys = ON");
        SQLiteDBInner_Impl.prepareOpenedDatabase(this.owner, db);
        if (SQLiteDBInner_Impl.callbacksCheckedOnOpen(this.owner) != null) {
            int size = SQLiteDBInner_Impl.callbacksSizedOnOpen(this.owner).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) SQLiteDBInner_Impl.callbacksReadOnOpen(this.owner).get(i)).onOpen(db);
            }
        }
    }

    /**
     * Checks ten tables in a fixed order: local_packages, local_entities, app_clicks,
     * search_clicks, app_usage_event, app_usage_stats, unified_virtual_requests, unified_entities,
     * unified_impressions and tracking_status_history. Each check is nested inside the success
     * branch of the previous one, so the first mismatch ends the method with an
     * IllegalStateException and later tables are not read. The method returns normally only when
     * all ten match.
     */
    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        SupportSQLiteDatabase supportSQLiteDatabase = db;
        // The map capacity equals the column count. Each Column takes the name, the SQLite type
        // affinity, whether it is NOT NULL, and its 1-based position in the primary key, where 0
        // means the column is not part of the key.
        HashMap<String, Column> _columnsLocalPackages = new HashMap<>(9);
        // Positions 1 and 2 for package_name and user_id match PRIMARY KEY(`package_name`,
        // `user_id`) in createAllTables. Swapping them in either place makes the comparison fail.
        _columnsLocalPackages.put("package_name", new Column("package_name", "TEXT", true, 1));
        _columnsLocalPackages.put("user_id", new Column("user_id", "INTEGER", true, 2));
        _columnsLocalPackages.put("original_name", new Column("original_name", "TEXT", true, 0));
        // This is the only nullable column in local_packages, matching the plain `relabeled_name`
        // TEXT with no NOT NULL in the CREATE statement.
        _columnsLocalPackages.put("relabeled_name", new Column("relabeled_name", "TEXT", false, 0));
        _columnsLocalPackages.put("is_installed", new Column("is_installed", "INTEGER", true, 0));
        _columnsLocalPackages.put("first_installed_date", new Column("first_installed_date", "INTEGER", true, 0));
        _columnsLocalPackages.put("latest_installed_date", new Column("latest_installed_date", "INTEGER", true, 0));
        _columnsLocalPackages.put("latest_uninstalled_date", new Column("latest_uninstalled_date", "INTEGER", true, 0));
        _columnsLocalPackages.put("uninstall_count", new Column("uninstall_count", "INTEGER", true, 0));
        // Empty sets state that the table must have no foreign keys and no indexes. The read table
        // is compared against these empty sets.
        HashSet<ForeignKey> _foreignKeysLocalPackages = new HashSet<>(0);
        HashSet<Index> _indicesLocalPackages = new HashSet<>(0);
        TableInfo _infoLocalPackages = new TableInfo("local_packages", _columnsLocalPackages, _foreignKeysLocalPackages, _indicesLocalPackages);
        // Reads the live schema of the table from the database as it is after migration, for
        // comparison with the expected description built above.
        TableInfo _existingLocalPackages = TableInfo.read(supportSQLiteDatabase, "local_packages");
        // Example: if a migration created relabeled_name as NOT NULL, its Column would carry
        // notNull true on one side only. equals would then return false, and control would jump
        // past the whole nest to the local_packages error.
        if (_infoLocalPackages.equals(_existingLocalPackages)) {
            // Only reached once local_packages matched. The composite key package_name, user_id,
            // shortcut_id takes positions 1 to 3, as in createAllTables.
            HashMap<String, Column> _columnsLocalEntities = new HashMap<>(7);
            _columnsLocalEntities.put("package_name", new Column("package_name", "TEXT", true, 1));
            _columnsLocalEntities.put("user_id", new Column("user_id", "INTEGER", true, 2));
            _columnsLocalEntities.put("shortcut_id", new Column("shortcut_id", "TEXT", true, 3));
            _columnsLocalEntities.put("hashed_shortcut_id", new Column("hashed_shortcut_id", "TEXT", true, 0));
            _columnsLocalEntities.put("name", new Column("name", "TEXT", true, 0));
            _columnsLocalEntities.put("rank", new Column("rank", "INTEGER", true, 0));
            _columnsLocalEntities.put("is_dynamic", new Column("is_dynamic", "INTEGER", true, 0));
            // The empty sets are passed inline here. They mean the same as the named empty sets
            // used for local_packages: no foreign keys and no indexes expected.
            TableInfo _infoLocalEntities = new TableInfo("local_entities", _columnsLocalEntities, new HashSet<>(0), new HashSet<>(0));
            TableInfo _existingLocalEntities = TableInfo.read(supportSQLiteDatabase, "local_entities");
            if (_infoLocalEntities.equals(_existingLocalEntities)) {
                // app_clicks is keyed on timestamp alone, so its primary key position is 1 and
                // every other column is 0.
                HashMap<String, Column> _columnsAppClicks = new HashMap<>(4);
                _columnsAppClicks.put("session_id", new Column("session_id", "TEXT", true, 0));
                _columnsAppClicks.put("timestamp", new Column("timestamp", "INTEGER", true, 1));
                _columnsAppClicks.put("request_id", new Column("request_id", "TEXT", true, 0));
                _columnsAppClicks.put("package_name", new Column("package_name", "TEXT", true, 0));
                HashSet<ForeignKey> _foreignKeysAppClicks = new HashSet<>(0);
                HashSet<Index> _indicesAppClicks = new HashSet<>(1);
                // The second argument false marks the index as non-unique. It must match
                // `index_app_clicks_timestamp` as created in createAllTables, including its exact
                // name.
                _indicesAppClicks.add(new Index("index_app_clicks_timestamp", false, Arrays.asList(new String[]{"timestamp"})));
                TableInfo _infoAppClicks = new TableInfo("app_clicks", _columnsAppClicks, _foreignKeysAppClicks, _indicesAppClicks);
                TableInfo _existingAppClicks = TableInfo.read(supportSQLiteDatabase, "app_clicks");
                if (_infoAppClicks.equals(_existingAppClicks)) {
                    // search_clicks has the same layout as app_clicks, plus result_id and
                    // entity_id, and is again keyed only on timestamp.
                    HashMap<String, Column> _columnsSearchClicks = new HashMap<>(6);
                    _columnsSearchClicks.put("session_id", new Column("session_id", "TEXT", true, 0));
                    _columnsSearchClicks.put("timestamp", new Column("timestamp", "INTEGER", true, 1));
                    _columnsSearchClicks.put("request_id", new Column("request_id", "TEXT", true, 0));
                    _columnsSearchClicks.put("result_id", new Column("result_id", "INTEGER", true, 0));
                    _columnsSearchClicks.put("package_name", new Column("package_name", "TEXT", true, 0));
                    _columnsSearchClicks.put("entity_id", new Column("entity_id", "TEXT", true, 0));
                    HashSet<ForeignKey> _foreignKeysSearchClicks = new HashSet<>(0);
                    HashSet<Index> _indicesSearchClicks = new HashSet<>(1);
                    _indicesSearchClicks.add(new Index("index_search_clicks_timestamp", false, Arrays.asList(new String[]{"timestamp"})));
                    TableInfo _infoSearchClicks = new TableInfo("search_clicks", _columnsSearchClicks, _foreignKeysSearchClicks, _indicesSearchClicks);
                    TableInfo _existingSearchClicks = TableInfo.read(supportSQLiteDatabase, "search_clicks");
                    if (_infoSearchClicks.equals(_existingSearchClicks)) {
                        // Three-column key, in the order package_name, timestamp, event_type.
                        // class_name is the only nullable column.
                        HashMap<String, Column> _columnsAppUsageEvent = new HashMap<>(4);
                        _columnsAppUsageEvent.put("package_name", new Column("package_name", "TEXT", true, 1));
                        _columnsAppUsageEvent.put("timestamp", new Column("timestamp", "INTEGER", true, 2));
                        _columnsAppUsageEvent.put("event_type", new Column("event_type", "INTEGER", true, 3));
                        _columnsAppUsageEvent.put("class_name", new Column("class_name", "TEXT", false, 0));
                        TableInfo _infoAppUsageEvent = new TableInfo("app_usage_event", _columnsAppUsageEvent, new HashSet<>(0), new HashSet<>(0));
                        TableInfo _existingAppUsageEvent = TableInfo.read(supportSQLiteDatabase, "app_usage_event");
                        if (_infoAppUsageEvent.equals(_existingAppUsageEvent)) {
                            // Single-column key on package_name, so the table holds at most one
                            // stats row per package.
                            HashMap<String, Column> _columnsAppUsageStats = new HashMap<>(3);
                            _columnsAppUsageStats.put("package_name", new Column("package_name", "TEXT", true, 1));
                            _columnsAppUsageStats.put("screen_uptime", new Column("screen_uptime", "INTEGER", true, 0));
                            _columnsAppUsageStats.put("last_usage_timestamp", new Column("last_usage_timestamp", "INTEGER", true, 0));
                            TableInfo _infoAppUsageStats = new TableInfo("app_usage_stats", _columnsAppUsageStats, new HashSet<>(0), new HashSet<>(0));
                            TableInfo _existingAppUsageStats = TableInfo.read(supportSQLiteDatabase, "app_usage_stats");
                            if (_infoAppUsageStats.equals(_existingAppUsageStats)) {
                                // request_id is the key that unified_entities and
                                // unified_impressions reference through their foreign keys. query
                                // and normalized_query may be null.
                                HashMap<String, Column> _columnsUnifiedVirtualRequests = new HashMap<>(5);
                                _columnsUnifiedVirtualRequests.put("request_id", new Column("request_id", "TEXT", true, 1));
                                _columnsUnifiedVirtualRequests.put("timestamp", new Column("timestamp", "INTEGER", true, 0));
                                _columnsUnifiedVirtualRequests.put("request_type", new Column("request_type", "TEXT", true, 0));
                                _columnsUnifiedVirtualRequests.put("query", new Column("query", "TEXT", false, 0));
                                _columnsUnifiedVirtualRequests.put("normalized_query", new Column("normalized_query", "TEXT", false, 0));
                                HashSet<ForeignKey> _foreignKeysUnifiedVirtualRequests = new HashSet<>(0);
                                HashSet<Index> _indicesUnifiedVirtualRequests = new HashSet<>(2);
                                // Both index names and column lists must match the two CREATE
                                // INDEX statements for this table, or validation fails even when
                                // the columns are correct.
                                _indicesUnifiedVirtualRequests.add(new Index("index_unified_virtual_requests_request_id", false, Arrays.asList(new String[]{"request_id"})));
                                _indicesUnifiedVirtualRequests.add(new Index("index_unified_virtual_requests_timestamp", false, Arrays.asList(new String[]{"timestamp"})));
                                TableInfo _infoUnifiedVirtualRequests = new TableInfo("unified_virtual_requests", _columnsUnifiedVirtualRequests, _foreignKeysUnifiedVirtualRequests, _indicesUnifiedVirtualRequests);
                                TableInfo _existingUnifiedVirtualRequests = TableInfo.read(supportSQLiteDatabase, "unified_virtual_requests");
                                if (_infoUnifiedVirtualRequests.equals(_existingUnifiedVirtualRequests)) {
                                    // Keyed on request_id plus result_id. entity_id, package_id,
                                    // shortcut_id and user_id are all nullable.
                                    HashMap<String, Column> _columnsUnifiedEntities = new HashMap<>(7);
                                    _columnsUnifiedEntities.put("request_id", new Column("request_id", "TEXT", true, 1));
                                    _columnsUnifiedEntities.put("result_id", new Column("result_id", "INTEGER", true, 2));
                                    _columnsUnifiedEntities.put("entity_id", new Column("entity_id", "TEXT", false, 0));
                                    _columnsUnifiedEntities.put("package_id", new Column("package_id", "TEXT", false, 0));
                                    _columnsUnifiedEntities.put("shortcut_id", new Column("shortcut_id", "TEXT", false, 0));
                                    _columnsUnifiedEntities.put("user_id", new Column("user_id", "INTEGER", false, 0));
                                    _columnsUnifiedEntities.put("timestamp", new Column("timestamp", "INTEGER", true, 0));
                                    HashSet<ForeignKey> _foreignKeysUnifiedEntities = new HashSet<>(1);
                                    // The ForeignKey arguments are the referenced table, the ON
                                    // DELETE action, the ON UPDATE action, the local columns and
                                    // the referenced columns. They mirror ON UPDATE NO ACTION ON
                                    // DELETE CASCADE in the CREATE statement.
                                    _foreignKeysUnifiedEntities.add(new ForeignKey("unified_virtual_requests", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"request_id"}), Arrays.asList(new String[]{"request_id"})));
                                    HashSet<Index> _indicesUnifiedEntities = new HashSet<>(1);
                                    _indicesUnifiedEntities.add(new Index("index_unified_entities_request_id", false, Arrays.asList(new String[]{"request_id"})));
                                    TableInfo _infoUnifiedEntities = new TableInfo("unified_entities", _columnsUnifiedEntities, _foreignKeysUnifiedEntities, _indicesUnifiedEntities);
                                    TableInfo _existingUnifiedEntities = TableInfo.read(supportSQLiteDatabase, "unified_entities");
                                    if (_infoUnifiedEntities.equals(_existingUnifiedEntities)) {
                                        // The four-part key request_id, result_id, start_time,
                                        // duration lets one result hold several impressions,
                                        // provided their start_time or duration differs.
                                        HashMap<String, Column> _columnsUnifiedImpressions = new HashMap<>(6);
                                        _columnsUnifiedImpressions.put("request_id", new Column("request_id", "TEXT", true, 1));
                                        _columnsUnifiedImpressions.put("result_id", new Column("result_id", "INTEGER", true, 2));
                                        _columnsUnifiedImpressions.put("entity_id", new Column("entity_id", "TEXT", false, 0));
                                        // area is the only REAL column in the schema, so this
                                        // column is declared with the REAL type rather than
                                        // INTEGER or TEXT.
                                        _columnsUnifiedImpressions.put("area", new Column("area", "REAL", true, 0));
                                        _columnsUnifiedImpressions.put("start_time", new Column("start_time", "INTEGER", true, 3));
                                        _columnsUnifiedImpressions.put("duration", new Column("duration", "INTEGER", true, 4));
                                        HashSet<ForeignKey> _foreignKeysUnifiedImpressions = new HashSet<>(1);
                                        // Same cascade link as unified_entities. Deleting a
                                        // request row removes its impressions as well, as long as
                                        // foreign keys are enabled.
                                        _foreignKeysUnifiedImpressions.add(new ForeignKey("unified_virtual_requests", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"request_id"}), Arrays.asList(new String[]{"request_id"})));
                                        HashSet<Index> _indicesUnifiedImpressions = new HashSet<>(1);
                                        _indicesUnifiedImpressions.add(new Index("index_unified_impressions_request_id", false, Arrays.asList(new String[]{"request_id"})));
                                        TableInfo _infoUnifiedImpressions = new TableInfo("unified_impressions", _columnsUnifiedImpressions, _foreignKeysUnifiedImpressions, _indicesUnifiedImpressions);
                                        TableInfo _existingUnifiedImpressions = TableInfo.read(supportSQLiteDatabase, "unified_impressions");
                                        if (_infoUnifiedImpressions.equals(_existingUnifiedImpressions)) {
                                            // This is the last table checked. Its key is timestamp
                                            // alone, at position 1, and status is an ordinary
                                            // column.
                                            HashMap<String, Column> _columnsTrackingStatusHistory = new HashMap<>(2);
                                            _columnsTrackingStatusHistory.put("status", new Column("status", "INTEGER", true, 0));
                                            _columnsTrackingStatusHistory.put("timestamp", new Column("timestamp", "INTEGER", true, 1));
                                            TableInfo _infoTrackingStatusHistory = new TableInfo("tracking_status_history", _columnsTrackingStatusHistory, new HashSet<>(0), new HashSet<>(0));
                                            TableInfo _existingTrackingStatusHistory = TableInfo.read(supportSQLiteDatabase, "tracking_status_history");
                                            // The condition is inverted here because nothing
                                            // follows this check. A mismatch throws at once, and a
                                            // match falls through to the return.
                                            if (!_infoTrackingStatusHistory.equals(_existingTrackingStatusHistory)) {
                                                StringBuilder sb = new StringBuilder();
                                                sb.append("Migration didn't properly handle tracking_status_history(io.branch.search.internal.sqlite.aggregates.HistoricalTrackingStatus).\n Expected:\n");
                                                sb.append(_infoTrackingStatusHistory);
                                                sb.append("\n Found:\n");
                                                sb.append(_existingTrackingStatusHistory);
                                                throw new IllegalStateException(sb.toString());
                                            }
                                            // Reached only after all ten comparisons have
                                            // succeeded. This is the only normal exit from the
                                            // method.
                                            return;
                                        }
                                        // Each failure block below belongs to the check opened at
                                        // the matching depth above, so they appear innermost
                                        // first. Each message holds the expected TableInfo
                                        // followed by the one read from the database.
                                        StringBuilder sb2 = new StringBuilder();
                                        sb2.append("Migration didn't properly handle unified_impressions(io.branch.search.internal.sqlite.analytics.UnifiedImpression).\n Expected:\n");
                                        sb2.append(_infoUnifiedImpressions);
                                        sb2.append("\n Found:\n");
                                        sb2.append(_existingUnifiedImpressions);
                                        throw new IllegalStateException(sb2.toString());
                                    }
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append("Migration didn't properly handle unified_entities(io.branch.search.internal.sqlite.analytics.UnifiedEntity).\n Expected:\n");
                                    sb3.append(_infoUnifiedEntities);
                                    sb3.append("\n Found:\n");
                                    sb3.append(_existingUnifiedEntities);
                                    throw new IllegalStateException(sb3.toString());
                                }
                                StringBuilder sb4 = new StringBuilder();
                                sb4.append("Migration didn't properly handle unified_virtual_requests(io.branch.search.internal.sqlite.analytics.UnifiedVirtualRequest).\n Expected:\n");
                                sb4.append(_infoUnifiedVirtualRequests);
                                sb4.append("\n Found:\n");
                                sb4.append(_existingUnifiedVirtualRequests);
                                throw new IllegalStateException(sb4.toString());
                            }
                            StringBuilder sb5 = new StringBuilder();
                            sb5.append("Migration didn't properly handle app_usage_stats(io.branch.search.internal.sqlite.appUsage.AppUsageStats).\n Expected:\n");
                            sb5.append(_infoAppUsageStats);
                            sb5.append("\n Found:\n");
                            sb5.append(_existingAppUsageStats);
                            throw new IllegalStateException(sb5.toString());
                        }
                        StringBuilder sb6 = new StringBuilder();
                        sb6.append("Migration didn't properly handle app_usage_event(io.branch.search.internal.sqlite.appUsage.AppUsageEvent).\n Expected:\n");
                        sb6.append(_infoAppUsageEvent);
                        sb6.append("\n Found:\n");
                        sb6.append(_existingAppUsageEvent);
                        throw new IllegalStateException(sb6.toString());
                    }
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append("Migration didn't properly handle search_clicks(io.branch.search.internal.sqlite.analytics.SearchClick).\n Expected:\n");
                    sb7.append(_infoSearchClicks);
                    sb7.append("\n Found:\n");
                    sb7.append(_existingSearchClicks);
                    throw new IllegalStateException(sb7.toString());
                }
                StringBuilder sb8 = new StringBuilder();
                sb8.append("Migration didn't properly handle app_clicks(io.branch.search.internal.sqlite.analytics.AppClick).\n Expected:\n");
                sb8.append(_infoAppClicks);
                sb8.append("\n Found:\n");
                sb8.append(_existingAppClicks);
                throw new IllegalStateException(sb8.toString());
            }
            StringBuilder sb9 = new StringBuilder();
            sb9.append("Migration didn't properly handle local_entities(io.branch.search.internal.sqlite.LocalShortcut).\n Expected:\n");
            sb9.append(_infoLocalEntities);
            sb9.append("\n Found:\n");
            sb9.append(_existingLocalEntities);
            throw new IllegalStateException(sb9.toString());
        }
        // This block is reached when the very first table, local_packages, differs from its
        // expected form. None of the other tables have been read at that point.
        StringBuilder sb10 = new StringBuilder();
        sb10.append("Migration didn't properly handle local_packages(io.branch.search.internal.sqlite.LocalPackage).\n Expected:\n");
        sb10.append(_infoLocalPackages);
        sb10.append("\n Found:\n");
        sb10.append(_existingLocalPackages);
        throw new IllegalStateException(sb10.toString());
    }

    /**
     * Tables use IF NOT EXISTS, so an existing table is left as it is. The index statements have
     * no such guard.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // The NOT NULL flags and the key order here are the source that validateMigration
        // reproduces column by column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_packages` (`package_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `original_name` TEXT NOT NULL, `relabeled_name` TEXT, `is_installed` INTEGER NOT NULL, `first_installed_date` INTEGER NOT NULL, `latest_installed_date` INTEGER NOT NULL, `latest_uninstalled_date` INTEGER NOT NULL, `uninstall_count` INTEGER NOT NULL, PRIMARY KEY(`package_name`, `user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_entities` (`package_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `shortcut_id` TEXT NOT NULL, `hashed_shortcut_id` TEXT NOT NULL, `name` TEXT NOT NULL, `rank` INTEGER NOT NULL, `is_dynamic` INTEGER NOT NULL, PRIMARY KEY(`package_name`, `user_id`, `shortcut_id`))");
        // With PRIMARY KEY(`timestamp`) alone, two app clicks with the same timestamp cannot both
        // be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_clicks` (`session_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `request_id` TEXT NOT NULL, `package_name` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
        // This adds a separate non-unique index on the same column that already forms the primary
        // key, and validateMigration expects exactly this index name.
        _db.execSQL("CREATE  INDEX `index_app_clicks_timestamp` ON `app_clicks` (`timestamp`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_clicks` (`session_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `request_id` TEXT NOT NULL, `result_id` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `entity_id` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE  INDEX `index_search_clicks_timestamp` ON `search_clicks` (`timestamp`)");
        // The composite key allows several events for one package at the same timestamp, as long
        // as their event_type values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_usage_event` (`package_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `class_name` TEXT, PRIMARY KEY(`package_name`, `timestamp`, `event_type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_usage_stats` (`package_name` TEXT NOT NULL, `screen_uptime` INTEGER NOT NULL, `last_usage_timestamp` INTEGER NOT NULL, PRIMARY KEY(`package_name`))");
        // The referenced table is created before the two tables below that point to its
        // request_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unified_virtual_requests` (`request_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `request_type` TEXT NOT NULL, `query` TEXT, `normalized_query` TEXT, PRIMARY KEY(`request_id`))");
        _db.execSQL("CREATE  INDEX `index_unified_virtual_requests_request_id` ON `unified_virtual_requests` (`request_id`)");
        _db.execSQL("CREATE  INDEX `index_unified_virtual_requests_timestamp` ON `unified_virtual_requests` (`timestamp`)");
        // Rows here are removed in a cascade when their request row is deleted. Updates to a
        // request_id are not propagated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unified_entities` (`request_id` TEXT NOT NULL, `result_id` INTEGER NOT NULL, `entity_id` TEXT, `package_id` TEXT, `shortcut_id` TEXT, `user_id` INTEGER, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`request_id`, `result_id`), FOREIGN KEY(`request_id`) REFERENCES `unified_virtual_requests`(`request_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_unified_entities_request_id` ON `unified_entities` (`request_id`)");
        // start_time and duration are part of the key, so repeated impressions of the same result
        // are kept as separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unified_impressions` (`request_id` TEXT NOT NULL, `result_id` INTEGER NOT NULL, `entity_id` TEXT, `area` REAL NOT NULL, `start_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`request_id`, `result_id`, `start_time`, `duration`), FOREIGN KEY(`request_id`) REFERENCES `unified_virtual_requests`(`request_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_unified_impressions_request_id` ON `unified_impressions` (`request_id`)");
        // One status row per timestamp. A second status at the same timestamp conflicts on the
        // primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracking_status_history` (`status` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // This bookkeeping table sits outside the ten schema tables and is not removed by
        // dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again overwrites
        // the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cbfb6953a359e26423beb2c791cb81c2\")");
    }

    /**
     * Drops the same ten tables that createAllTables makes. IF EXISTS keeps a missing table from
     * raising an error, and room_master_table is left in place.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `local_packages`");
        _db.execSQL("DROP TABLE IF EXISTS `local_entities`");
        _db.execSQL("DROP TABLE IF EXISTS `app_clicks`");
        _db.execSQL("DROP TABLE IF EXISTS `search_clicks`");
        _db.execSQL("DROP TABLE IF EXISTS `app_usage_event`");
        _db.execSQL("DROP TABLE IF EXISTS `app_usage_stats`");
        // With foreign keys on, SQLite runs an implicit delete when a parent table is dropped.
        // That cascades into unified_entities and unified_impressions before they are dropped
        // themselves.
        _db.execSQL("DROP TABLE IF EXISTS `unified_virtual_requests`");
        _db.execSQL("DROP TABLE IF EXISTS `unified_entities`");
        _db.execSQL("DROP TABLE IF EXISTS `unified_impressions`");
        // After this last drop, only room_master_table from the created schema remains.
        _db.execSQL("DROP TABLE IF EXISTS `tracking_status_history`");
    }

    /**
     * The version goes to RoomOpenHelper.Delegate, and the owner gives every hook access to the
     * database object's callbacks and state.
     */
    public OpenHelperDelegate(SQLiteDBInner_Impl owner, int version) {
        // The schema version must be passed to the superclass constructor before the owner field
        // is assigned.
        super(version);
        this.owner = owner;
    }
}
