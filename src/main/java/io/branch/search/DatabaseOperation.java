/*
 * Work run against an open database, as RawSQLiteDatabase.runInTransaction does inside its
 * transaction.
 */
package io.branch.search;

import io.requery.android.database.sqlite.SQLiteDatabase;

interface DatabaseOperation {
    void execute(SQLiteDatabase db) throws Exception;
}
