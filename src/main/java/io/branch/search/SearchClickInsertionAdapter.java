/*
 * Room insertion adapter that writes ResultEvent rows into search_clicks. Because the statement
 * uses INSERT OR REPLACE, a row that conflicts with a uniqueness constraint replaces the existing
 * one. bind fills the six parameters in column order.
 */
package io.branch.search;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class SearchClickInsertionAdapter extends EntityInsertionAdapter<ResultEvent> {
    public SearchClickInsertionAdapter(SearchClickDao dao, RoomDatabase __db) {
        super(__db);
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `search_clicks`(`session_id`,`timestamp`,`request_id`,`result_id`,`package_name`,`entity_id`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, ResultEvent value) {
        if (value.sessionId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.sessionId);
        }
        stmt.bindLong(2, value.timestamp);
        if (value.requestId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.requestId);
        }
        stmt.bindLong(4, value.resultId);
        if (value.packageName == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.packageName);
        }
        if (value.entityId == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.entityId);
        }
    }
}
