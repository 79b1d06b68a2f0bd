/*
 * Room's database class for the SDK's local store. createOpenHelper wraps OpenHelperDelegate for
 * schema version 1 with its identity hash. The invalidation tracker covers the ten local tables.
 * clearAllTables deletes their rows in one transaction with foreign-key checks deferred. Each of
 * the four DAO getters builds its DAO on first call and then reuses it. The static accessors give
 * the delegate Room's protected callback list and database field.
 */
package io.branch.search.internal.sqlite;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.branch.search.AppUsageEventDao;
import io.branch.search.AppUsageStatsDaoImpl;
import io.branch.search.SearchClickDao;
import io.branch.search.TrackingStatusDaoImpl;

import java.util.List;

/**
 * Room implementation of SQLiteDBInner; the schema lives in OpenHelperDelegate.
 */
public final class SQLiteDBInner_Impl extends SQLiteDBInner {
    /**
     * volatile so a DAO built on one thread is seen by the others.
     */
    private volatile SearchClickDao searchClickDao;
    private volatile AppUsageEventDao appUsageEventDao;
    private volatile AppUsageStatsDaoImpl appUsageStatsDao;
    private volatile TrackingStatusDaoImpl trackingStatusDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the identity hash is checked against the one stored in the file on
        // open.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new OpenHelperDelegate(this, 1),
                "cbfb6953a359e26423beb2c791cb81c2", "cbfb6953a359e26423beb2c791cb81c2");
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Every table whose writes should reach Room observers must be named here; a table left
        // out would change without notice.
        return new InvalidationTracker(this, "local_packages", "local_entities", "app_clicks", "search_clicks",
                "app_usage_event", "app_usage_stats", "unified_virtual_requests", "unified_entities",
                "unified_impressions", "tracking_status_history");
    }

    @Override
    public void clearAllTables() {
        // Getting the writable database opens it before the transaction begins.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            // Foreign keys are checked at commit instead of per statement, so the deletes may run
            // in any order. For example, unified_entities and unified_impressions are emptied
            // before unified_virtual_requests.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `local_packages`");
            db.execSQL("DELETE FROM `local_entities`");
            db.execSQL("DELETE FROM `app_clicks`");
            db.execSQL("DELETE FROM `search_clicks`");
            db.execSQL("DELETE FROM `app_usage_event`");
            db.execSQL("DELETE FROM `app_usage_stats`");
            db.execSQL("DELETE FROM `unified_entities`");
            db.execSQL("DELETE FROM `unified_impressions`");
            db.execSQL("DELETE FROM `unified_virtual_requests`");
            db.execSQL("DELETE FROM `tracking_status_history`");
            // Without this call every delete is rolled back when the transaction ends.
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public SearchClickDao searchClickDao() {
        // Built on first call and reused afterwards; the other three getters follow the same
        // pattern.
        if (searchClickDao == null) searchClickDao = new SearchClickDao(this);
        return searchClickDao;
    }

    @Override
    public AppUsageEventDao appUsageEventDao() {
        if (appUsageEventDao == null) appUsageEventDao = new AppUsageEventDao(this);
        return appUsageEventDao;
    }

    @Override
    public AppUsageStatsDaoImpl appUsageStatsDao() {
        if (appUsageStatsDao == null) appUsageStatsDao = new AppUsageStatsDaoImpl(this);
        return appUsageStatsDao;
    }

    @Override
    public TrackingStatusDaoImpl trackingStatusDao() {
        if (trackingStatusDao == null) trackingStatusDao = new TrackingStatusDaoImpl(this);
        return trackingStatusDao;
    }

    // Accessors the open-helper delegate uses to reach the protected Room state.
    static List<? extends RoomDatabase.Callback> callbacksCheckedOnCreate(SQLiteDBInner_Impl db) { return db.mCallbacks; }
    /**
     * Same callback list as the other accessors; the delegate picks one per phase of create or
     * open.
     */
    static List<? extends RoomDatabase.Callback> callbacksSizedOnCreate(SQLiteDBInner_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksReadOnCreate(SQLiteDBInner_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksCheckedOnOpen(SQLiteDBInner_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksSizedOnOpen(SQLiteDBInner_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksReadOnOpen(SQLiteDBInner_Impl db) { return db.mCallbacks; }

    /**
     * Stores the opened database in Room's protected field.
     */
    static void attachDatabase(SQLiteDBInner_Impl db, SupportSQLiteDatabase database) { db.mDatabase = database; }

    /**
     * Starts invalidation tracking on the opened database.
     */
    static void prepareOpenedDatabase(SQLiteDBInner_Impl db, SupportSQLiteDatabase database) { db.internalInitInvalidationTracker(database); }
}
