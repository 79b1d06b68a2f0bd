/*
 * Checks the Room-backed local store: clicks, usage events, the tracking status history and
 * impressions tied to requests. The SDK starts opted in, and the test works on the Room database
 * behind its local interface. Every read and write goes through SdkTestSupport.offMain, because
 * Room refuses the main thread. column returns the first column of each result row as text.
 */
package io.branch.search;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.miui.home.launcher.Launcher;

import io.branch.search.internal.sqlite.SQLiteDBInner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App usage, clicks and impressions kept in the Room store, trimmed and deleted by its queries. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
    private BranchSearchInternal search;
    private SQLiteDBInner db;

    @Before
    public void setUp() {
        SdkTestSupport.reset();
        search = BranchSearchInternal.initialize(Robolectric.buildActivity(Launcher.class).setup().get(),
                new BranchConfiguration().trackingStatus(BranchTrackingStatus.OPTED_IN));
        // The Room database under the local interface, used for direct DAO calls and raw queries.
        db = search.getLocalInterface().database().database;
    }

    /**
     * Collects the first column of every row as a string; it runs on the background executor, and
     * the cursor closes when the loop ends.
     */
    private List<String> column(String sql) {
        return SdkTestSupport.offMain(() -> {
            List<String> out = new ArrayList<>();
            try (Cursor c = db.query(sql, null)) {
                while (c.moveToNext()) out.add(c.getString(0));
            }
            return out;
        });
    }

    @Test
    public void clicksAreRecordedAndTrimmedToTheNewest() {
        for (long t = 1; t <= 4; t++) {
            // Timestamps 1 to 4, each with its own package, give four separate click rows.
            search.getLocalInterface().onPackageEvent(new PackageEvent("s", "r", t, "com.example.app" + t));
        }
        SdkTestSupport.waitFor("app clicks stored", () -> column("SELECT timestamp FROM app_clicks").size() == 4);
        SdkTestSupport.offMain(() -> {
            // trimAppClicks(2) is expected to keep only the two newest clicks, timestamps 3 and 4.
            db.searchClickDao().trimAppClicks(2);
            return null;
        });
        assertEquals(Arrays.asList("3", "4"), column("SELECT timestamp FROM app_clicks ORDER BY timestamp"));
    }

    @Test
    public void usageEventsIgnoreRepeatsAndTrackingHistoryDropsTheLatest() {
        // Waits for the record written at start, so the records added below are compared against a
        // settled table.
        SdkTestSupport.waitFor("start status stored", () -> SdkTestSupport.offMain(() -> db.trackingStatusDao().getLatest()) != null);
        // Putting the new records a minute ahead makes them newer than the start record, so
        // deleteLatest acts on them.
        long later = System.currentTimeMillis() + 60_000;
        SdkTestSupport.offMain(() -> {
            AppUsageEvent open = new AppUsageEvent("com.example.app", 100, 1, "Main");
            // The same event object appears twice in the list, yet only one row with timestamp 100
            // is expected.
            db.appUsageEventDao().insert(Arrays.asList(open, open, new AppUsageEvent("com.example.app", 200, 2, "Main")));
            db.trackingStatusDao().insert(new TrackingStatusRecord(0, later));
            db.trackingStatusDao().insert(new TrackingStatusRecord(1, later + 1));
            // Removes the later + 1 record, so the opt-out record at later becomes the latest; the
            // assertion relies on TrackingStatusRecord equality.
            db.trackingStatusDao().deleteLatest();
            return null;
        });
        assertEquals(Arrays.asList("100", "200"), column("SELECT timestamp FROM app_usage_event ORDER BY timestamp"));
        TrackingStatusRecord latest = SdkTestSupport.offMain(() -> db.trackingStatusDao().getLatest());
        assertEquals(new TrackingStatusRecord(0, later), latest);
    }

    @Test
    public void impressionsGoWithTheirRequestWhenItIsDeleted() {
        EventStore store = search.getLocalInterface().getEventStore();
        long now = System.currentTimeMillis();
        SdkTestSupport.offMain(() -> {
            // The old request is 60 s before now and the new one is at now. The cutoff now - 1000
            // falls between them, so only the old request is deleted, and its impression goes with
            // it.
            store.insertRequest(new PendingEvent("old", now - 60_000, "local_search", "maps"), "maps");
            store.insertRequest(new PendingEvent("new", now, "local_search", "notes"), "notes");
            store.insertImpression(new EntityAreaEvent("old", 0, null, 0.5f, now - 60_000, 100));
            store.insertImpression(new EntityAreaEvent("new", 0, "e", 1f, now, 100));
            store.deleteRequestsBefore(now - 1000);
            return null;
        });
        List<EntityAreaEvent> left = SdkTestSupport.offMain(() -> store.getRecentEvents(50));
        assertEquals(1, left.size());
        assertEquals("new", left.get(0).requestId);
        assertEquals(Arrays.asList("new"), column("SELECT request_id FROM unified_virtual_requests"));
    }
}
