package com.miui.home.launcher.common;

import android.database.sqlite.SQLiteDatabase;

/**
 * A transaction for try-with-resources: begun when made, kept only when commit() ran before it
 * closes.
 */
public class SQLiteTransaction implements AutoCloseable {
    private final SQLiteDatabase mDb;

    public SQLiteTransaction(SQLiteDatabase db) {
        mDb = db;
        db.beginTransaction();
    }

    public void commit() {
        mDb.setTransactionSuccessful();
    }

    @Override
    public void close() {
        mDb.endTransaction();
    }
}
