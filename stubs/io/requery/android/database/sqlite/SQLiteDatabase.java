// Stand-in for the requery sqlite-android SQLiteDatabase (not served by a registry): the calls the
// SDK makes, handed on to the platform's android.database.sqlite.SQLiteDatabase.
package io.requery.android.database.sqlite;

import android.database.Cursor;
import android.database.SQLException;

public final class SQLiteDatabase {
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public boolean enableWriteAheadLogging() { return db.enableWriteAheadLogging(); }

    public void setMaxSqlCacheSize(int cacheSize) { db.setMaxSqlCacheSize(cacheSize); }

    public void beginTransaction() { db.beginTransaction(); }

    public void beginTransactionNonExclusive() { db.beginTransactionNonExclusive(); }

    public void setTransactionSuccessful() { db.setTransactionSuccessful(); }

    public void endTransaction() { db.endTransaction(); }

    public boolean inTransaction() { return db.inTransaction(); }

    public boolean isOpen() { return db.isOpen(); }

    public void execSQL(String sql) throws SQLException { db.execSQL(sql); }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException { db.execSQL(sql, bindArgs); }

    public Cursor rawQuery(String sql, String[] selectionArgs) { return db.rawQuery(sql, selectionArgs); }
}
