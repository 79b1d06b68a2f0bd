/*
 * Stores the tracking opt-in history on a Room database. insert writes a status and timestamp pair
 * with INSERT OR REPLACE inside DaoTransactions. getLatest reads the row with the greatest
 * timestamp directly through a cursor. deleteLatest runs a prepared delete statement through the
 * same helper.
 */
package io.branch.search;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * History of the user's tracking opt-in status (table tracking_status_history).
 */
public class TrackingStatusDaoImpl {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<TrackingStatusRecord> insertion;
    private final TrackingHistoryDeleteLatest deleteLatest;

    public TrackingStatusDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<TrackingStatusRecord>(db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a record that conflicts with a stored row overwrite that row.
                return "INSERT OR REPLACE INTO `tracking_status_history`(`status`,`timestamp`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TrackingStatusRecord value) {
                // status is bound as a long here, but getLatest reads it back with getInt.
                stmt.bindLong(1, value.status);
                stmt.bindLong(2, value.timestamp);
            }
        };
        this.deleteLatest = new TrackingHistoryDeleteLatest(this, db);
    }

    public void insert(TrackingStatusRecord record) {
        DaoTransactions.run(db, () -> insertion.insert(record));
    }

    /** The newest record, or null when none is stored. */
    public TrackingStatusRecord getLatest() {
        // Descending timestamp order with LIMIT 1 picks the newest row; when two rows share a
        // timestamp, the query does not fix which one is returned. try-with-resources closes the
        // cursor on every path.
        try (Cursor c = db.query("SELECT `status`, `timestamp` FROM `tracking_status_history` ORDER BY `timestamp` DESC LIMIT 1", null)) {
            // On an empty table moveToFirst is false, so the result is null.
            return c.moveToFirst() ? new TrackingStatusRecord(c.getInt(0), c.getLong(1)) : null;
        }
    }

    public void deleteLatest() {
        DaoTransactions.updateDelete(db, deleteLatest);
    }
}
