/*
 * Writes and trims rows of the app_clicks table on a Room database. insertAppClick binds a
 * PackageEvent's session id, timestamp, request id and package name into an INSERT OR REPLACE.
 * trimAppClicks hands the keep count to a delete statement. Both run through DaoTransactions on
 * the same db.
 */
package io.branch.search;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Clicks on search results (search_clicks) and on apps (app_clicks).
 */
public class SearchClickDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<PackageEvent> appClickInsertion;
    private final AppClicksDeleteStatement appClicksTrim;

    public SearchClickDao(RoomDatabase db) {
        this.db = db;
        this.appClickInsertion = new EntityInsertionAdapter<PackageEvent>(db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a click that conflicts with a stored row overwrite that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `app_clicks`(`session_id`,`timestamp`,`request_id`,`package_name`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, PackageEvent value) {
                // Placeholders are numbered from 1, in the column order of the INSERT above.
                stmt.bindString(1, value.sessionId);
                stmt.bindLong(2, value.timestamp);
                stmt.bindString(3, value.requestId);
                stmt.bindString(4, value.packageName);
            }
        };
        this.appClicksTrim = new AppClicksDeleteStatement(this, db);
    }

    public void insertAppClick(PackageEvent click) {
        DaoTransactions.run(db, () -> appClickInsertion.insert(click));
    }

    /** Keeps the newest [keep] app clicks and deletes the rest. */
    public void trimAppClicks(int keep) {
        DaoTransactions.updateDelete(db, appClicksTrim, keep);
    }
}
