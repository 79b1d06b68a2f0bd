/*
 * Room shared statement that prunes app_clicks, deleting each row whose timestamp is not among
 * those of the newest N rows, where N is bound to the single ? parameter.
 */
package io.branch.search;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class AppClicksDeleteStatement extends SharedSQLiteStatement {
    public AppClicksDeleteStatement(SearchClickDao dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM app_clicks WHERE timestamp NOT IN (SELECT timestamp FROM app_clicks ORDER BY timestamp DESC LIMIT ?)";
    }
}
