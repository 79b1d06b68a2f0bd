/*
 * Checks that analytics calls reach the right tracker with the expected parameters. Events are
 * recorded from background work, so awaitEvent polls a tracker's events every 10 ms for up to 5
 * seconds and throws an AssertionError naming the event if none arrives. Module-load events go to
 * the home tracker and widget events to the widget tracker. The exposure test also polls the
 * recorded broadcasts for the intent sent to the widget's provider.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.miui.home.launcher.common.OneTrackInterfaceUtils;
import com.xiaomi.onetrack.OneTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    /**
     * Matches on the name alone; a null module accepts any module parameter.
     */
    private static OneTrack.Event awaitEvent(OneTrack tracker, String name) throws InterruptedException {
        return awaitEvent(tracker, name, null);
    }

    /** Waits for an event of the name (and module, when given) to reach the tracker. */
    private static OneTrack.Event awaitEvent(OneTrack tracker, String name, String module) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            List<OneTrack.Event> events = tracker.getEvents();
            for (OneTrack.Event event : events) {
                // The module filter lets the second load wait for its own event even though the
                // first load's event is still recorded.
                if (event.name.equals(name) && (module == null || module.equals(event.params.get("module")))) {
                    return event;
                }
            }
            // The short sleep between polls keeps the loop from spinning for the whole 5000 ms.
            Thread.sleep(10);
        }
        throw new AssertionError("no event " + name);
    }

    @Test
    public void eventsReachTheTrackerOfTheirKind() throws Exception {
        AnalyticalDataCollector.trackModuleLoad("feed", false, 3);
        OneTrack.Event load = awaitEvent(OneTrackInterfaceUtils.getHomeTracker(), "event_module_load", "feed");
        assertEquals("feed", load.params.get("module"));
        assertEquals(3, load.params.get("error_code"));
        // Success is true here; the error code argument is still 3, but it must not be sent.
        AnalyticalDataCollector.trackModuleLoad("search", true, 3);
        awaitEvent(OneTrackInterfaceUtils.getHomeTracker(), "event_module_load", "search");
        for (OneTrack.Event event : OneTrackInterfaceUtils.getHomeTracker().getEvents()) {
            // A successful load sends no error code.
            assertTrue(!"search".equals(event.params.get("module")) || !event.params.containsKey("error_code"));
        }

        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        // Tracks the widgets of the loaded default layout, whose grid gives the 4x6 screen layout
        // parameter.
        AnalyticalDataCollector.trackMiuiWidgets(launcher);
        OneTrack.Event added = awaitEvent(OneTrackInterfaceUtils.getWidgetTracker(), "added");
        assertEquals("4x6", added.params.get("screen_layout"));
        // The default layout's widget is not a vendor widget, so none counts.
        assertEquals(0, added.params.get("component_quantity"));
    }

    @Test
    public void anAssistantWidgetsExposureIsAlsoToldToItsProvider() throws Exception {
        Context app = WorkspaceLoadTest.startAndLoad().get();
        // Widget id 42 and a provider in the assistant package make the exposure go to that
        // provider as well.
        LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(42);
        widget.isMIUIWidget = true;
        widget.providerName = new ComponentName("com.miui.personalassistant", "com.miui.personalassistant.Weather");
        widget.packageName = "com.miui.personalassistant";
        AnalyticalDataCollector.trackExposeMiuiWidget(app, widget, 1500);
        OneTrack.Event expose = awaitEvent(OneTrackInterfaceUtils.getWidgetTracker(), "expose");
        // The 1500 passed as an int comes back as a long parameter.
        assertEquals(1500L, expose.params.get("expose_duration"));
        assertEquals("app_widget", expose.params.get("component_source"));
        // The broadcast goes out from the background thread too.
        Intent exposure = null;
        long deadline = System.currentTimeMillis() + 5000;
        // Each pass idles the main looper so that a broadcast posted there is delivered, and the
        // loop stops at the first exposure intent or after 5 seconds; if none came, exposure is
        // still null on the next line.
        while (exposure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("com.miui.personalassistant.action.TRACK_WIDGET_EXPOSURE".equals(sent.getAction())) {
                    exposure = sent;
                }
            }
            Thread.sleep(10);
        }
        // The intent is addressed explicitly to the widget's provider component and carries the
        // widget id.
        assertEquals(widget.providerName, exposure.getComponent());
        assertEquals(42, exposure.getIntExtra("appWidgetId", -1));
    }
}
