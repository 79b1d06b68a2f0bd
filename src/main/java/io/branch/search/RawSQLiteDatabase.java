/*
 * Opens and manages a SQLite database through the requery helper. The constructor defines schema
 * creation and upgrades. Write paths take a per-name fair lock and run inside a non-exclusive
 * transaction, while reads go through doQuery, which maps cursor rows with a CursorMapper.
 * Instances with the same database name share one lock from the static map, so their writes to one
 * file are serialized. Failed writes are logged and returned as exceptions rather than thrown.
 */
package io.branch.search;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.TimingLogger;

import io.requery.android.database.sqlite.SQLiteDatabase;
import io.requery.android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

class RawSQLiteDatabase {

    /**
     * Keyed by database name and shared across instances; entries are only ever added, never
     * removed.
     */
    private static final Map<String, ReentrantLock> locks = new ConcurrentHashMap<>();

    private final Context context;
    private final String databaseName;
    private final String tag;
    private final SQLiteOpenHelper openHelper;
    /**
     * Tables created in onCreate and passed to migrations; INTERNAL_VERSIONS is always included.
     */
    private final Set<EventTable> queryTypes;

    /* package */ RawSQLiteDatabase(final String databaseName,
                                 final String tag,
                                 final int maxCacheSize,
                                 final Context context,
                                 final Set<EventTable> queryTypes) {

        // The check-and-put runs under the map's monitor so two constructors for one name cannot
        // install different locks. The lock is fair, granting waiters in arrival order.
        synchronized (locks) {
            if (!locks.containsKey(databaseName)) {
                locks.put(databaseName, new ReentrantLock(true));
            }
        }

        this.databaseName = databaseName;
        this.tag = tag;
        // A non-null set is used directly, so the caller's set itself gains INTERNAL_VERSIONS.
        this.queryTypes = (queryTypes != null ? queryTypes : new HashSet<>());
        this.queryTypes.add(EventTable.INTERNAL_VERSIONS);
        // Schema version 6; when an existing file has a lower version, onUpgrade runs the
        // migrations instead of onCreate.
        this.openHelper = new SQLiteOpenHelper(context, databaseName, null, 6) {

            @Override
            public void onConfigure(SQLiteDatabase db) {
                // Write-ahead logging lets reads in doQuery run alongside a write transaction. A
                // cache size outside 1 to 100 is only logged, and the default is kept.
                db.enableWriteAheadLogging();
                if (isInRange(maxCacheSize)) {
                    db.setMaxSqlCacheSize(maxCacheSize);
                } else {
                    Logger.log("BRANCH_RawSQLiteDB", "Invalid max cache size: " + maxCacheSize);
                }
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                // All tables are created in one transaction, so a failure leaves no partial schema
                // behind.
                db.beginTransaction();
                try {
                    // Internal queries table
                    db.execSQL("CREATE TABLE `internal_queries` (`id` TEXT, `query` TEXT, `binds` TEXT, " +
                            "PRIMARY KEY (id))");

                    // Internal setup/teardown table
                    db.execSQL("CREATE TABLE `internal_setup_teardown` (`id` TEXT, " +
                            "`phase` TEXT, " +
                            "`position` INTEGER, " +
                            "`query` TEXT, " +
                            "`binds` TEXT, " +
                            "`repeat_binds` INTEGER)");

                    // Internal versions table
                    db.execSQL("CREATE TABLE `internal_versions` (`id` TEXT, " +
                            "`version` TEXT, " +
                            "PRIMARY KEY (id))");

                    // Scheduled query
                    db.execSQL("CREATE TABLE `scheduled_query_execution_history` (`query_id` INTEGER NOT NULL," +
                            "`timestamp` INTEGER NOT NULL," +
                            "`error` TEXT, " +
                            "PRIMARY KEY (query_id, timestamp))");
                    db.execSQL("CREATE TABLE `scheduled_queries` (`query_id` INTEGER NOT NULL," +
                            "`query` TEXT NOT NULL," +
                            "`bindings` TEXT," +
                            "`should_execute_now_query` TEXT NOT NULL," +
                            "`should_execute_now_query_bindings` TEXT," +
                            "`weight` INTEGER NOT NULL," +
                            "`transaction_group_id` INTEGER," +
                            "`uses_cursor` INTEGER NOT NULL, " +
                            "PRIMARY KEY (query_id))");

                    // Event tables are created only for the configured types, in enum declaration
                    // order.
                    for (EventTable t : EventTable.values()) {
                        if (RawSQLiteDatabase.this.queryTypes.contains(t)) {
                            db.execSQL(t.getCreateTableSql());
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // SchemaMigrations supplies the statements for versions after oldVersion for the
                // configured types, and they run in the order returned.
                for (String sql : SchemaMigrations.collectStatementsAfter(RawSQLiteDatabase.this.queryTypes, oldVersion)) {
                    db.execSQL(sql);
                }
            }
        };
        this.context = context;
    }

    /**
     * Deletes rows from all tables where user_id matches the stale user_handle provided
     *
     * @param staleUserHandleId with user_id to be cleared from tables
     * @return null exception indicating successful deletion and non-null indicated failure
     */
    public Exception deleteStaleUserRecords(int staleUserHandleId, List<String> tablesToClear) {
        // The shared lock is held for the whole delete, so it cannot interleave with
        // runInTransaction on the same database name.
        ReentrantLock writeLock = locks.get(databaseName);
        SQLiteDatabase db = null;
        Exception ex = null;
        writeLock.lock();
        try {
            db = openHelper.getWritableDatabase();

            // A missing or closed database returns null just as success does, without logging an
            // exception.
            if (db == null || !db.isOpen()) {
                Logger.log("BRANCH_RawSQLiteDB.clearDataForStaleUserHandleId", "Raw database deleted or closed");
                return null;
            }

            db.beginTransactionNonExclusive();
            // Table names are placed in the SQL text, so each must be a table with a user_id
            // column; only the id is bound. With tables a and b and id 10, it runs DELETE FROM a
            // WHERE user_id=? and then the same for b, both bound to 10.
            for (String table : tablesToClear) {
                StringBuilder tableDeleteStmtBuilder = new StringBuilder();
                tableDeleteStmtBuilder.append("DELETE FROM ");
                tableDeleteStmtBuilder.append(table);
                tableDeleteStmtBuilder.append(" WHERE user_id=?");
                db.execSQL(tableDeleteStmtBuilder.toString(), new Object[] { staleUserHandleId });
            }
            db.setTransactionSuccessful();
        } catch (Exception clearTableEx) {
            Logger.logError("BRANCH_RawSQLiteDB.clearDataForStaleUserHandleId", clearTableEx);
            ex = clearTableEx;
        } finally {
            // Ending without setTransactionSuccessful rolls back every delete in the batch. The
            // lock is released whether or not the delete failed.
            if (db != null && db.isOpen() && db.inTransaction()) {
                db.endTransaction();
            }
            writeLock.unlock();
        }
        return ex;
    }

    /* package */ Exception runInTransaction(DatabaseOperation op) {
        // Uses the same locking and transaction pattern as deleteStaleUserRecords. Any exception
        // op throws is logged, rolls the transaction back and is returned; null means success.
        ReentrantLock writeLock = locks.get(databaseName);
        SQLiteDatabase db = null;
        Exception ex = null;
        writeLock.lock();
        try {
            db = openHelper.getWritableDatabase();
            db.beginTransactionNonExclusive();
            op.execute(db);
            db.setTransactionSuccessful();
        } catch (Exception updateEx) {
            Logger.logError("BRANCH_RawSQLiteDB.update", updateEx);
            ex = updateEx;
        } finally {
            if (db != null && db.isOpen() && db.inTransaction()) {
                db.endTransaction();
            }
            writeLock.unlock();
        }
        return ex;
    }

    /* package */ <T, R> R doQuery(String query,
                                   String[] selectionArgs,
                                   CursorMapper<T, R> mapper) throws SQLException {
        // Reads take no lock and use the readable database; exceptions from opening or querying
        // propagate to the caller rather than being returned.
        TimingLogger perfLogger = new TimingLogger("BRANCH_RawSQLiteDB", "doQuery");
        List<T> resList = new ArrayList<>();
        Cursor cursor = null;

        perfLogger.addSplit("Got DB");
        SQLiteDatabase db = openHelper.getReadableDatabase();

        cursor = db.rawQuery(query, selectionArgs);
        try {
            perfLogger.addSplit("Create cursor");
            // T is the type each row is mapped to, R the final type built from all mapped rows
            while (cursor.moveToNext()) {
                // Map each row to T, skipping null results
                T row = mapper.readRow(cursor);
                // Rows the mapper returns as null are left out, so combineRows may receive fewer
                // items than the cursor had, or an empty list.
                if (row != null) {
                    resList.add(row);
                }
            }
            perfLogger.addSplit("Iter over rows");
        } finally {
            // The cursor is closed even if readRow throws.
            cursor.close();
        }
        perfLogger.dumpToLog();

        // Then map the collected rows to R
        return mapper.combineRows(resList);
    }


    /* package */ void close() throws IllegalStateException {
        openHelper.close();
    }


    /**
     * Supported cache range by DB in counts of query strings
     * @param cacheSize Cache size user wants to set
     * @return boolean: is cacheSize in DB supported range
     */
    private boolean isInRange(int cacheSize) {
        // 1 and 100 pass; 0 and 101 fail.
        return cacheSize > 0 && cacheSize <= 100;
    }

    public void deleteDatabase() {
        // The helper is closed before the file is removed through the Context.
        close();
        context.deleteDatabase(databaseName);
    }

    /**
     * Supported cache range by DB in counts of query strings
     * @param cacheSize Custom cache size; sizes outside 1 - 100 are ignored.
     */
    void setMaxCacheSize(int cacheSize) {
        // Opens the readable database if needed just to set the size; out-of-range values are
        // dropped without logging.
        if (isInRange(cacheSize))  {
            SQLiteDatabase db = openHelper.getReadableDatabase();
            db.setMaxSqlCacheSize(cacheSize);
        }
    }

    /* package */ SQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    /* package */ String getDatabaseName() {
        return databaseName;
    }

    /* package */ String getTag() {
        return tag;
    }

    /* package */ Set<EventTable> getQueryTypes() {
        // Returns the live set, including the added INTERNAL_VERSIONS.
        return queryTypes;
    }
}
