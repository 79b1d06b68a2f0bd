/*
 * Exercises bundle databases opened through RawSQLiteDatabase and served through DatabaseManager.
 * One test builds a version 4 file with the platform SQLite, then opens it through the requery
 * helper and checks the migrated schema and rows. The other writes a stored query, registers the
 * file and the query type in the branch_raw_db preferences, and runs the query through the
 * manager. It then advances the shadow clock to check that idle databases close and reopen.
 */
package io.branch.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Downloaded bundle databases migrated to version 6, queried by their stored queries, closed when idle. */
@RunWith(RobolectricTestRunner.class)
public class BundleDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the first column of the first row as text, or null when the query gives no rows;
     * try-with-resources closes the cursor.
     */
    private static String scalar(io.requery.android.database.sqlite.SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void versionFourDatabaseIsMigratedToSix() {
        // The old file is written with the platform SQLiteDatabase and closed before the
        // requery-based helper opens it.
        String file = DbNames.BLUE.fileName("old");
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(file), null)) {
            old.execSQL("CREATE TABLE internal_queries (id TEXT, query TEXT, binds TEXT, PRIMARY KEY (id))");
            old.execSQL("CREATE TABLE internal_setup_teardown (id TEXT, phase TEXT, position INTEGER, query TEXT, binds TEXT, repeat_binds INTEGER)");
            old.execSQL("CREATE TABLE app_clicks (session_id TEXT NOT NULL, timestamp INTEGER NOT NULL, request_id TEXT NOT NULL, package_name TEXT NOT NULL)");
            // Two of the three rows share timestamp 1, which the migration check below relies on.
            old.execSQL("INSERT INTO app_clicks VALUES ('s', 1, 'r', 'a'), ('s', 1, 'r', 'b'), ('s', 2, 'r', 'c')");
            old.setVersion(4);
        }
        // Event tables the helper is asked to provide; tracking_status_history is absent from the
        // old file and is expected to exist, empty, after opening.
        Set<EventTable> tables = new HashSet<>(EnumSet.of(EventTable.APP_CLICKS, EventTable.TRACKING_STATUS_HISTORY));
        RawSQLiteDatabase raw = new RawSQLiteDatabase(file, "old", 10, context, tables);
        io.requery.android.database.sqlite.SQLiteDatabase db = raw.getOpenHelper().getReadableDatabase();
        assertEquals("6", scalar(db, "PRAGMA user_version"));
        // The rebuilt app_clicks keys on timestamp, so the repeated timestamp keeps one row.
        assertEquals("2", scalar(db, "SELECT COUNT(*) FROM app_clicks"));
        assertTrue(scalar(db, "SELECT sql FROM sqlite_master WHERE name = 'app_clicks'").contains("PRIMARY KEY(`timestamp`)"));
        assertEquals("0", scalar(db, "SELECT COUNT(*) FROM tracking_status_history"));
        assertEquals("scheduled_queries", scalar(db, "SELECT name FROM sqlite_master WHERE name = 'scheduled_queries'"));
        raw.close();
    }

    @Test
    public void storedQueriesRunWithTheirBindsAndIdleDatabasesClose() throws Exception {
        String file = DbNames.BLUE.fileName("bundle");
        RawSQLiteDatabase raw = new RawSQLiteDatabase(file, "bundle", 10, context, null);
        // internal_queries and internal_versions are used without being created here, so opening
        // the helper creates them; runInTransaction is expected to return null when the block
        // succeeds.
        assertEquals(null, raw.runInTransaction(db -> {
            db.execSQL("CREATE TABLE apps (package_name TEXT, name TEXT)");
            db.execSQL("INSERT INTO apps VALUES ('com.a', 'Alpha'), ('com.b', 'Beta')");
            // The single bind entry supplies com.b for the placeholder, as the Beta result below
            // shows.
            db.execSQL("INSERT INTO internal_queries VALUES ('LOCAL_SEARCH', 'SELECT name FROM apps WHERE package_name = ?', '[\"c:com.b\"]')");
            db.execSQL("INSERT INTO internal_versions VALUES ('apps', '7')");
        }));
        // Closed so the manager opens the file on its own.
        raw.close();
        // The string set registers the file and the LOCAL_SEARCH entry names the database that
        // answers that query type.
        context.getSharedPreferences("branch_raw_db", Context.MODE_PRIVATE).edit()
                .putStringSet("branch_internal_databases_raw", Collections.singleton(file))
                .putString("LOCAL_SEARCH", "bundle").commit();

        // The lambda gives an empty set of event tables for any database name.
        DatabaseManager manager = new DatabaseManager(name -> new HashSet<>(), context, 10);
        JSONArray rows = manager.query(QueryType.LOCAL_SEARCH, new BindingResolver(), CursorMapper.TO_JSON_OBJECT);
        assertEquals("Beta", rows.getJSONObject(0).getString("name"));
        assertEquals(1, rows.length());
        try {
            // No preference maps ZERO_STATE to a database, so the manager throws
            // IllegalStateException instead of answering.
            manager.query(QueryType.ZERO_STATE, new BindingResolver(), CursorMapper.TO_JSON_OBJECT);
            throw new AssertionError("a type no database serves was answered");
        } catch (IllegalStateException expected) {
        }

        // The query just ran, so nothing is idle yet; advancing the shadow clock by exactly
        // IDLE_MS is enough for the database to count as idle.
        assertFalse(manager.closeIdleDatabases());
        ShadowSystemClock.advanceBy(Duration.ofMillis(ReadTransactions.IDLE_MS));
        assertTrue(manager.closeIdleDatabases());
        // A closed database opens again on its next query.
        assertEquals("Beta", manager.query(QueryType.LOCAL_SEARCH, new BindingResolver(), CursorMapper.TO_JSON_OBJECT)
                .getJSONObject(0).getString("name"));
    }
}
