package io.branch.search;

import androidx.room.RoomDatabase;

/**
 * Per-app usage totals (table app_usage_stats).
 */
public class AppUsageStatsDaoImpl {
    private final RoomDatabase db;
    private final AppUsageStatsTrimQuery trim;

    public AppUsageStatsDaoImpl(RoomDatabase db) {
        this.db = db;
        this.trim = new AppUsageStatsTrimQuery(this, db);
    }

    /** Keeps the [keep] most recently used apps and deletes the rest. */
    public void trim(int keep) {
        DaoTransactions.updateDelete(db, trim, keep);
    }
}
