/*
 * Prepared Room delete that removes the newest row of tracking_status_history. Every row tied at
 * the maximum timestamp is removed, and an empty table is left unchanged.
 */
package io.branch.search;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class TrackingHistoryDeleteLatest extends SharedSQLiteStatement {

    public TrackingHistoryDeleteLatest(TrackingStatusDaoImpl dao, RoomDatabase database) {
        super(database);

    }

    @Override
    public String createQuery() {
        return "DELETE FROM tracking_status_history WHERE timestamp = (SELECT MAX(timestamp) FROM tracking_status_history)";
    }
}
