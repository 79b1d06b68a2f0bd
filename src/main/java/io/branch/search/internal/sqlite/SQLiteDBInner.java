package io.branch.search.internal.sqlite;

import androidx.room.RoomDatabase;

import io.branch.search.AppUsageEventDao;
import io.branch.search.AppUsageStatsDaoImpl;
import io.branch.search.SearchClickDao;
import io.branch.search.TrackingStatusDaoImpl;

/**
 * The SDK's local Room store (packages, shortcuts, clicks, app usage, impressions and the tracking
 * history). Room builds SQLiteDBInner_Impl for it.
 */
public abstract class SQLiteDBInner extends RoomDatabase {
    public static final String NAME = "BranchSdkRoomDatabase";

    public abstract SearchClickDao searchClickDao();

    public abstract AppUsageEventDao appUsageEventDao();

    public abstract AppUsageStatsDaoImpl appUsageStatsDao();

    public abstract TrackingStatusDaoImpl trackingStatusDao();
}
