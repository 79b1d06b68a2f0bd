/*
 * Room's database class for the single data_usage table. createOpenHelper wraps
 * DataUsageOpenCallback in a RoomOpenHelper for schema version 1, which compares the stored
 * identity hash on open. The invalidation tracker watches that one table, and clearAllTables
 * empties it inside a transaction. The DAO is built on first request. The static accessors let the
 * callback reach Room's protected fields.
 */
package io.branch.search.internal.sqlite;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

/**
 * Room implementation of NetworkSQLiteDB; the schema lives in DataUsageOpenCallback.
 */
public final class NetworkSQLiteDB_Impl extends NetworkSQLiteDB {
    /**
     * volatile so a DAO built on one thread is visible to others.
     */
    private volatile DataUsageDao dataUsageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the same identity hash is passed as both the current and the legacy
        // value that Room checks on open.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new DataUsageOpenCallback(this, 1),
                "d06293dca33f06a48d8f8079e016bed6", "d06293dca33f06a48d8f8079e016bed6");
        // The file name comes from the Room configuration; a null name gives an in-memory
        // database.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Writes to data_usage notify Room observers only because the table is listed here.
        return new InvalidationTracker(this, "data_usage");
    }

    @Override
    public void clearAllTables() {
        // Taking the writable database first makes sure it is open before the transaction starts.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `data_usage`");
            setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful the delete is rolled back when the transaction
            // ends.
            endTransaction();
        }
    }

    @Override
    public DataUsageDao dataUsageDao() {
        if (dataUsageDao == null) dataUsageDao = new DataUsageDao(this);
        return dataUsageDao;
    }

    /**
     * All six accessors return the same callback list; only the name tells each call site apart.
     */
    static List<? extends RoomDatabase.Callback> callbacksForCreateCheck(NetworkSQLiteDB_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForCreateSize(NetworkSQLiteDB_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForCreate(NetworkSQLiteDB_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForOpenCheck(NetworkSQLiteDB_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForOpenSize(NetworkSQLiteDB_Impl db) { return db.mCallbacks; }
    static List<? extends RoomDatabase.Callback> callbacksForOpen(NetworkSQLiteDB_Impl db) { return db.mCallbacks; }

    /**
     * Stores the opened database in Room's protected field.
     */
    static void attachDatabase(NetworkSQLiteDB_Impl db, SupportSQLiteDatabase database) { db.mDatabase = database; }

    /**
     * Starts invalidation tracking on a newly opened database.
     */
    static void initOpenedDatabase(NetworkSQLiteDB_Impl db, SupportSQLiteDatabase database) { db.internalInitInvalidationTracker(database); }
}
