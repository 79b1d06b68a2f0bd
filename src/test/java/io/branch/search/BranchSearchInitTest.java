/*
 * Checks how the SDK starts from a launcher activity and how the user's tracking choice reaches
 * analytics and the stored status record. Each test first clears the SDK's process-wide state. It
 * then polls with waitFor, because storing the status and switching analytics finish on background
 * work and the main looper. The stored record is read off the main thread. The assertions expect
 * status 0 after an opt-out and 1 after an opt-in.
 */
package io.branch.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mi.globallauncher.util.BranchTrackUtils;
import com.miui.home.launcher.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK starts from the launcher and records the user's tracking choice. */
@RunWith(RobolectricTestRunner.class)
public class BranchSearchInitTest {
    @Before
    public void setUp() {
        // initialize keeps one process-wide instance, so without this reset a test would get the
        // instance left by the previous test and its stored status.
        SdkTestSupport.reset();
    }

    /**
     * Returns -1 when no record exists yet, so waitFor keeps polling instead of failing on a null
     * record.
     */
    private static int storedStatus(BranchSearchInternal search) {
        TrackingStatusRecord record = SdkTestSupport.offMain(() -> search.getLocalInterface().loadTrackingStatus());
        return record == null ? -1 : record.status;
    }

    @Test
    public void initializesOnceAndStoresEachOptInAndOut() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        BranchSearchInternal search = BranchSearchInternal.initialize(launcher,
                new BranchConfiguration().trackingStatus(BranchTrackingStatus.OPTED_OUT));
        // The second call passes a configuration with no tracking status and still gets the first
        // instance back, without the IllegalStateException seen in the third test, so once started
        // the new configuration is not looked at.
        assertSame(search, BranchSearchInternal.initialize(launcher, new BranchConfiguration()));
        assertSame(launcher.getApplicationContext(), search.getContext());
        SdkTestSupport.waitFor("initial status stored", () -> storedStatus(search) == 0);
        assertFalse(search.analytics.enabled.get());

        // The launcher-side toggle is expected to turn analytics on, set the configuration to
        // OPTED_IN and replace the stored 0 with 1.
        BranchTrackUtils.setBranchOpenTrack();
        SdkTestSupport.waitFor("opt-in applied", () -> search.analytics.enabled.get());
        assertEquals(BranchTrackingStatus.OPTED_IN, search.getConfiguration().trackingStatus);
        SdkTestSupport.waitFor("opt-in stored", () -> storedStatus(search) == 1);

        BranchTrackUtils.setBranchCloseTrack();
        SdkTestSupport.waitFor("opt-out applied", () -> !search.analytics.enabled.get());
        assertTrue(search.getConfiguration().isOptedOut());
        SdkTestSupport.waitFor("opt-out stored", () -> storedStatus(search) == 0);
    }

    @Test
    public void choiceMadeBeforeStartWinsOverTheConfiguredOne() {
        // An opt-in made before any instance exists is kept and, as the waits below show,
        // overrides the OPTED_OUT given to initialize.
        BranchSearch.optInToTracking();
        BranchSearchInternal search = BranchSearchInternal.initialize(Robolectric.buildActivity(Launcher.class).setup().get(),
                new BranchConfiguration().trackingStatus(BranchTrackingStatus.OPTED_OUT));
        SdkTestSupport.waitFor("pending opt-in applied", () -> search.analytics.enabled.get());
        SdkTestSupport.waitFor("pending opt-in stored", () -> storedStatus(search) == 1);
    }

    @Test
    public void startWithoutTrackingStatusFailsAndEarlyEventsAreCapped() {
        try {
            BranchSearchInternal.initialize(Robolectric.buildActivity(Launcher.class).setup().get(), new BranchConfiguration());
            fail("initialize accepted a configuration without tracking status");
        } catch (IllegalStateException expected) {
            // A failed start must leave no instance behind.
            assertNull(BranchSearchInternal.getInstance());
        }
        // With no instance, track returns false and the event waits in pendingEvents; with the cap
        // at 2, the third of these events is dropped.
        BranchSearch.maxEventTrackingQueueSize = 2;
        for (int i = 0; i < 3; i++) {
            assertFalse(new CustomEvent().set("n", i).track());
        }
        assertEquals(2, BranchSearchInternal.pendingEvents.size());
    }
}
