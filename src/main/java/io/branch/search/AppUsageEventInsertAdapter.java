/*
 * Turns AppUsageEvent objects into rows of the app_usage_event table for Room. createQuery
 * supplies the insert statement with four placeholders, and Room calls bind once per entity to
 * fill them before the statement runs.
 */
package io.branch.search;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class AppUsageEventInsertAdapter extends EntityInsertionAdapter<AppUsageEvent> {

    public AppUsageEventInsertAdapter(AppUsageEventDao appUsageEventDao, RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a table constraint instead of failing
        // the insert.
        return "INSERT OR IGNORE INTO `app_usage_event`(`package_name`,`timestamp`,`event_type`,`class_name`) VALUES (?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement supportSQLiteStatement, AppUsageEvent appUsageEvent) {
        // Placeholder indexes are 1-based and follow the column list in createQuery; null strings
        // are bound as SQL NULL.
        if (appUsageEvent.packageName == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, appUsageEvent.packageName);
        }
        supportSQLiteStatement.bindLong(2, appUsageEvent.timestamp);
        supportSQLiteStatement.bindLong(3, appUsageEvent.eventType);
        if (appUsageEvent.className == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, appUsageEvent.className);
        }
    }
}
