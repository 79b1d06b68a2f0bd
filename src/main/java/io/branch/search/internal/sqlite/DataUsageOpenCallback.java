/*
 * Acts as the Room open-helper delegate for a database with one data_usage table. It creates and
 * drops that table, runs the database's registered create and open callbacks, and after a
 * migration checks that the table on disk matches the expected schema.
 */
package io.branch.search.internal.sqlite;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

public class DataUsageOpenCallback extends RoomOpenHelper.Delegate {
    public final NetworkSQLiteDB_Impl database;

    public DataUsageOpenCallback(NetworkSQLiteDB_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase query) {
        // Rows are keyed by date, channel and connection type together, so there is one usage
        // count per triple, and all four columns reject null.
        query.execSQL("CREATE TABLE IF NOT EXISTS `data_usage` (`date` TEXT NOT NULL, `channel` TEXT NOT NULL, `connection_type` TEXT NOT NULL, `usage` INTEGER NOT NULL, PRIMARY KEY(`date`, `channel`, `connection_type`))");
        query.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, overwriting the stored identity hash if
        // the tables are created again.
        query.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d06293dca33f06a48d8f8079e016bed6\")");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase query) {
        query.execSQL("DROP TABLE IF EXISTS `data_usage`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase query) {
        // Callbacks run only when the create list is non-null; its size is read once, and
        // callbacks are called in list order.
        if (NetworkSQLiteDB_Impl.callbacksForCreateCheck(this.database) != null) {
            int _size = NetworkSQLiteDB_Impl.callbacksForCreateSize(this.database).size();

            for(int _i = 0; _i < _size; ++_i) {
                ((RoomDatabase.Callback)NetworkSQLiteDB_Impl.callbacksForCreate(this.database).get(_i)).onCreate(query);
            }
        }

    }

    @Override
    public void onOpen(SupportSQLiteDatabase query) {
        // Attaching and initialising happen before the callback loop, so every open callback runs
        // after both.
        NetworkSQLiteDB_Impl.attachDatabase(this.database, query);
        NetworkSQLiteDB_Impl.initOpenedDatabase(this.database, query);
        if (NetworkSQLiteDB_Impl.callbacksForOpenCheck(this.database) != null) {
            int _size = NetworkSQLiteDB_Impl.callbacksForOpenSize(this.database).size();

            for(int _i = 0; _i < _size; ++_i) {
                ((RoomDatabase.Callback)NetworkSQLiteDB_Impl.callbacksForOpen(this.database).get(_i)).onOpen(query);
            }
        }

    }

    @Override
    public void validateMigration(SupportSQLiteDatabase query) {
        // The last Column argument is the primary-key position: 1 for date, 2 for channel, 3 for
        // connection_type, and 0 for usage, which is outside the key.
        HashMap<String, TableInfo.Column> _columns_data_usage = new HashMap<String, TableInfo.Column>(4);
        _columns_data_usage.put("date", new TableInfo.Column("date", "TEXT", true, 1));
        _columns_data_usage.put("channel", new TableInfo.Column("channel", "TEXT", true, 2));
        _columns_data_usage.put("connection_type", new TableInfo.Column("connection_type", "TEXT", true, 3));
        _columns_data_usage.put("usage", new TableInfo.Column("usage", "INTEGER", true, 0));
        TableInfo _infoData_usage = new TableInfo("data_usage", _columns_data_usage, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo _existingData_usage = TableInfo.read(query, "data_usage");
        // Any difference in columns, types, nullability, key order, foreign keys or indices fails
        // this check, and the exception shows both schemas.
        if (!_infoData_usage.equals(_existingData_usage)) {
            throw new IllegalStateException("Migration didn't properly handle data_usage(io.branch.search.internal.sqlite.DataUsage).\n Expected:\n" + _infoData_usage + "\n Found:\n" + _existingData_usage);
        }
    }
}
