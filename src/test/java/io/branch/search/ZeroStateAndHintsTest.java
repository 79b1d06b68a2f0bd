/*
 * Checks zero-state suggestions and query hints served from stored queries in a bundle database.
 * installBundle writes three packages and two stored queries through RawSQLiteDatabase, then maps
 * both query types to the bundle in the branch_raw_db preferences. It must run before initialize
 * so the SDK can find the bundle. The second test installs no bundle and starts opted out, which
 * yields the not-ready and opted-out errors.
 */
package io.branch.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.miui.home.launcher.Launcher;

import io.branch.search.ui.KBranchZeroStateEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Zero-state suggestions and query hints served by the stored queries of a bundle database. */
@RunWith(RobolectricTestRunner.class)
public class ZeroStateAndHintsTest {
    private Launcher launcher;

    @Before
    public void setUp() {
        SdkTestSupport.reset();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    private void installBundle() {
        String file = DbNames.BLUE.fileName("bundle");
        // LOCAL_PACKAGES is requested so the helper creates the local_packages table that the
        // inserts below fill.
        RawSQLiteDatabase raw = new RawSQLiteDatabase(file, "bundle", 10, launcher,
                new java.util.HashSet<>(Collections.singleton(EventTable.LOCAL_PACKAGES)));
        assertNull(raw.runInTransaction(db -> {
            // Maps and Notes are installed, with latest install dates 30 and 20; Old is
            // uninstalled and must be filtered out.
            db.execSQL("INSERT INTO local_packages (package_name, user_id, original_name, is_installed, first_installed_date,"
                    + " latest_installed_date, latest_uninstalled_date, uninstall_count) VALUES"
                    + " ('com.example.maps', 0, 'Maps', 1, 1, 30, 0, 0), ('com.example.notes', 0, 'Notes', 1, 1, 20, 0, 0),"
                    + " ('com.example.old', 0, 'Old', 0, 1, 10, 5, 1)");
            // The bind entry supplies 1 for is_installed, and the sort puts Maps (30) before Notes
            // (20).
            db.execSQL("INSERT INTO internal_queries VALUES ('ZERO_STATE', 'SELECT package_name, original_name AS name"
                    + " FROM local_packages WHERE is_installed = ? ORDER BY latest_installed_date DESC', '[\"c:1\"]')");
            // This query has no placeholders, so its binds string is empty.
            db.execSQL("INSERT INTO internal_queries VALUES ('QUERY_HINTS', 'SELECT original_name AS hint FROM local_packages"
                    + " WHERE is_installed = 1 ORDER BY original_name', '')");
        }));
        raw.close();
        // Both query types point to the bundle database; without these entries the manager has no
        // database for them.
        launcher.getSharedPreferences("branch_raw_db", Context.MODE_PRIVATE).edit()
                .putStringSet("branch_internal_databases_raw", Collections.singleton(file))
                .putString("ZERO_STATE", "bundle").putString("QUERY_HINTS", "bundle").commit();
    }

    /**
     * Keeps the last zero-state result or error, whichever arrives.
     */
    private static final class ZeroState implements KBranchZeroStateEvents {
        final AtomicReference<Object> result = new AtomicReference<>();
        @Override public void onZeroStateResult(BranchZeroStateResult r) { result.set(r); }
        @Override public void onZeroStateError(BranchLocalError e) { result.set(e); }
    }

    /**
     * Keeps the last query-hint result or error.
     */
    private static final class Hints implements IBranchLocalQueryHintEvents {
        final AtomicReference<Object> result = new AtomicReference<>();
        @Override public void onBranchQueryHintResult(BranchQueryHintResult r) { result.set(r); }
        @Override public void onBranchQueryHintError(BranchLocalError e) { result.set(e); }
    }

    @Test
    public void zeroStateAndHintsComeFromTheBundleAndAreRecorded() {
        installBundle();
        BranchSearchInternal search = BranchSearchInternal.initialize(launcher,
                new BranchConfiguration().trackingStatus(BranchTrackingStatus.OPTED_IN));
        ZeroState zero = new ZeroState();
        search.zeroState(new BranchZeroStateRequest(), zero);
        SdkTestSupport.waitFor("zero state", () -> zero.result.get() != null);
        List<String> apps = new ArrayList<>();
        for (BranchLocalAppResult app : ((BranchZeroStateResult) zero.result.get()).getResults()) apps.add(app.getName());
        assertEquals(List.of("Maps", "Notes"), apps);

        Hints hints = new Hints();
        // Asks for one hint; the alphabetical query yields Maps before Notes, so only Maps is
        // returned.
        search.localQueryHint(new BranchQueryHintRequest(1), hints);
        SdkTestSupport.waitFor("hints", () -> hints.result.get() != null);
        BranchQueryHintResult result = (BranchQueryHintResult) hints.result.get();
        assertEquals(1, result.getHints().size());
        assertEquals("Maps", result.getHints().get(0).getHint());
        // Opted in, so the hint request should appear among the event store's pending events with
        // type query_hint.
        SdkTestSupport.waitFor("hint request recorded", () -> SdkTestSupport.offMain(() ->
                search.getLocalInterface().getEventStore().getPendingEvents()).stream().anyMatch(e -> e.getRequestType().equals("query_hint")));
    }

    @Test
    public void withoutBundleOrTrackingNothingIsServed() {
        // No bundle is installed here and tracking is opted out.
        BranchSearchInternal search = BranchSearchInternal.initialize(launcher,
                new BranchConfiguration().trackingStatus(BranchTrackingStatus.OPTED_OUT));
        ZeroState zero = new ZeroState();
        search.zeroState(new BranchZeroStateRequest(), zero);
        SdkTestSupport.waitFor("zero state", () -> zero.result.get() != null);
        assertTrue(zero.result.get() instanceof BranchLocalError.DBNotReady);

        Hints hints = new Hints();
        search.localQueryHint(new BranchQueryHintRequest(), hints);
        // No waitFor before this check, so the opted-out error is expected to arrive before
        // localQueryHint returns.
        assertTrue(hints.result.get() instanceof BranchLocalError.OptedOut);
    }
}
