package io.branch.search.internal.sqlite;

import android.database.Cursor;

import java.io.IOException;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Reads and adds the bytes sent per day, channel and connection type (table data_usage).
 */
public class DataUsageDao {
    private final RoomDatabase db;

    public DataUsageDao(RoomDatabase db) {
        this.db = db;
    }

    /** Adds usage bytes to the row of (date, channel, connectionType), creating it when missing. */
    public void addUsage(String date, String channel, String connectionType, long usage) {
        db.runInTransaction(() -> {
            try (SupportSQLiteStatement insert = db.compileStatement(
                    "INSERT OR IGNORE INTO `data_usage`(`date`,`channel`,`connection_type`,`usage`) VALUES (?,?,?,0)");
                 SupportSQLiteStatement update = db.compileStatement(
                    "UPDATE `data_usage` SET `usage` = `usage` + ? WHERE `date` = ? AND `channel` = ? AND `connection_type` = ?")) {
                insert.bindString(1, date);
                insert.bindString(2, channel);
                insert.bindString(3, connectionType);
                insert.executeInsert();
                update.bindLong(1, usage);
                update.bindString(2, date);
                update.bindString(3, channel);
                update.bindString(4, connectionType);
                update.executeUpdateDelete();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Total bytes of one day on one connection type, over all channels. */
    public long usageOf(String date, String connectionType) {
        try (Cursor c = db.query("SELECT SUM(`usage`) FROM `data_usage` WHERE `date` = ? AND `connection_type` = ?",
                new Object[]{date, connectionType})) {
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }
}
