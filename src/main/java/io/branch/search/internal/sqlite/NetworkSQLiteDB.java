package io.branch.search.internal.sqlite;

import androidx.room.RoomDatabase;

/**
 * Room store of the SDK's network data usage (table data_usage), read by the bandwidth limit.
 */
public abstract class NetworkSQLiteDB extends RoomDatabase {
    public abstract DataUsageDao dataUsageDao();
}
