package io.branch.search;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * App usage events read from the system (table app_usage_event); repeated events are ignored.
 */
public class AppUsageEventDao {
    private final RoomDatabase db;
    private final AppUsageEventInsertAdapter insertion;

    public AppUsageEventDao(RoomDatabase db) {
        this.db = db;
        this.insertion = new AppUsageEventInsertAdapter(this, db);
    }

    public void insert(List<AppUsageEvent> events) {
        DaoTransactions.run(db, () -> insertion.insert(events));
    }
}
