package io.branch.search;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * What the DAOs share: a write done in a transaction of its own.
 */
final class DaoTransactions {
    private DaoTransactions() {
    }

    static void run(RoomDatabase db, Runnable write) {
        db.beginTransaction();
        try {
            write.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Runs a shared UPDATE or DELETE, [args] bound to its places in order. */
    static void updateDelete(RoomDatabase db, SharedSQLiteStatement statement, long... args) {
        SupportSQLiteStatement stmt = statement.acquire();
        for (int i = 0; i < args.length; i++) {
            stmt.bindLong(i + 1, args[i]);
        }
        try {
            run(db, stmt::executeUpdateDelete);
        } finally {
            statement.release(stmt);
        }
    }
}
