/*
 * Runnable that stores a fresh copy of the held tracking status record through the owner
 * database's tracking status DAO. SQLException and IllegalStateException are logged and swallowed,
 * so the thread running the task never sees them.
 */
package io.branch.search;

import android.database.SQLException;

public class SetTrackingStatusTask implements Runnable {
    public final SQLiteManager owner;
    public final TrackingStatusRecord status;

    public SetTrackingStatusTask(SQLiteManager owner, TrackingStatusRecord status) {
        this.owner = owner;
        this.status = status;
    }

    /**
     * Stores a copy of the tracking status record in the database.
     */
    @Override
    public void run() {
        try {
            // Inserts a new record with the same status and timestamp rather than the held object
            // itself.
            owner.database.trackingStatusDao().insert(new TrackingStatusRecord(status.status, status.timestamp));
        } catch (SQLException | IllegalStateException e) {
            Logger.logWithException(
                    "SQLiteManager",
                    "Exception from setLatestTrackingStatus.",
                    e
            );
        }
    }
}
