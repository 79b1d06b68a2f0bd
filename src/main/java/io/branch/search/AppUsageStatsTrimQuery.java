/*
 * Prepared Room delete that keeps only the rows whose last_usage_timestamp is among the newest N,
 * where N binds to the single placeholder.
 */
package io.branch.search;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class AppUsageStatsTrimQuery extends SharedSQLiteStatement {

    public AppUsageStatsTrimQuery(AppUsageStatsDaoImpl dao, RoomDatabase database) {
        super(database);

    }

    @Override
    public String createQuery() {
        // Rows are kept by timestamp value, not by row. Any row sharing a kept timestamp also
        // survives, so more than N rows can remain.
        return "DELETE FROM app_usage_stats WHERE last_usage_timestamp NOT IN (SELECT last_usage_timestamp FROM app_usage_stats ORDER BY last_usage_timestamp DESC LIMIT ?)";
    }
}
