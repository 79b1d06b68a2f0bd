/*
 * Tests that analytics events are queued while the launcher activity is in front and posted to a
 * local SearchServer's /v1/analytics endpoint once it is paused and stopped. setUp resets the SDK
 * state and starts a server, and tearDown closes it. start initializes BranchSearchInternal
 * against that server and waits until the analytics enabled flag matches the tracking status. The
 * window id is set while the launcher is shown and goes back to BRANCH_ANALYTICS_NO_VAL after the
 * background step.
 */
package io.branch.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.miui.home.launcher.Launcher;

import branchserver.SearchServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Events collected while the launcher is in front are sent when it goes to the background. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {
    private SearchServer server;

    @Before
    public void setUp() throws Exception {
        // Clears static SDK state so an earlier test cannot leak into this one.
        SdkTestSupport.reset();
        server = new SearchServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private BranchSearchInternal start(BranchTrackingStatus status) {
        BranchSearchInternal search = BranchSearchInternal.initialize(RuntimeEnvironment.getApplication(),
                new BranchConfiguration().trackingStatus(status).setBranchKey("key_test").setServerUrl(server.url()));
        // The status is applied asynchronously. enabled must be true for OPTED_IN and false for
        // any other status before events are tracked.
        SdkTestSupport.waitFor("status applied", () -> search.analytics.enabled.get() == (status == BranchTrackingStatus.OPTED_IN));
        return search;
    }

    @Test
    public void eventsOfTheWindowAreUploadedOnBackground() throws Exception {
        start(BranchTrackingStatus.OPTED_IN);
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        // Read while the launcher is in front, so it must be a real window id and not the
        // placeholder.
        String window = BranchAnalytics.analyticsWindowId;
        assertNotEquals("BRANCH_ANALYTICS_NO_VAL", window);
        assertTrue(new CustomEvent().set("OPT_IN", true).set("screen", "drawer").track());

        launcher.pause().stop();
        // The upload follows the stop, so the test polls the server until the first call is
        // recorded.
        SdkTestSupport.waitFor("analytics upload", () -> !server.calls("/v1/analytics").isEmpty());
        JSONObject payload = new JSONObject(server.calls("/v1/analytics").get(0).body);
        assertEquals("key_test", payload.getString("branch_key"));
        // The payload names the window that was open when the event was tracked, even though the
        // global is reset afterwards.
        assertEquals(window, payload.getString("analytics_window_id"));
        JSONObject event = payload.getJSONArray("custom_events").getJSONObject(0);
        assertEquals(true, event.getBoolean("OPT_IN"));
        assertEquals("drawer", event.getString("screen"));
        assertEquals("Android", payload.getJSONObject("device").getString("os"));
        assertEquals("BRANCH_ANALYTICS_NO_VAL", BranchAnalytics.analyticsWindowId);
    }

    @Test
    public void optedOutUserSendsNoAnalytics() throws Exception {
        BranchSearchInternal search = start(BranchTrackingStatus.OPTED_OUT);
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        new CustomEvent().set("OPT_IN", false).track();
        // With tracking opted out, the event is not queued at all.
        assertTrue(search.analytics.queuedEvents.isEmpty());
        launcher.pause().stop();
        // Waits for the background step, which resets the window id, before checking the server.
        SdkTestSupport.waitFor("background handled", () -> "BRANCH_ANALYTICS_NO_VAL".equals(BranchAnalytics.analyticsWindowId));
        // A short extra wait lets a late upload reach the server before the assertion that none
        // was made.
        Thread.sleep(300);
        assertTrue(server.calls("/v1/analytics").isEmpty());
    }
}
