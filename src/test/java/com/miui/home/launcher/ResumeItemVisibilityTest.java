/*
 * Checks that pausing and resuming the Launcher adds exactly one "onVisible" log under the
 * "Launcher.widget" tag when a clock widget sits on the current screen. The provider is
 * registered, and binding allowed, before the launcher starts, so loading can bind and place it.
 * Counting logs before and after the resume isolates what the resume itself logs.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Resuming the Launcher tells the shown screen's items that they are visible. */
@RunWith(RobolectricTestRunner.class)
public class ResumeItemVisibilityTest {
    private static int widgetVisibleLogs() {
        // Counts every log entry for the tag whose message starts with "onVisible". Each call
        // rescans all entries since the test began, so only the difference between two calls is
        // meaningful.
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Launcher.widget")) {
            count += item.msg.startsWith("onVisible") ? 1 : 0;
        }
        return count;
    }

    /** When the launcher resumes, the widgets on the screen shown are told they are visible (ResumeItemVisibilityWorker). */
    @Test
    public void resumingTellsTheWidgetsOfTheCurrentScreenTheyAreVisible() throws Exception {
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.android.deskclock", "com.android.alarmclock.AnalogAppWidgetProvider");
        clock.providerInfo = new android.content.pm.ActivityInfo();
        clock.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        clock.providerInfo.nonLocalizedLabel = "Clock";
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        widgets.addInstalledProvider(clock);
        // Allowing binds on the shadow manager lets the launcher's bind of this provider succeed
        // during loading.
        widgets.setAllowedToBindAppWidgets(true);
        ActivityController<Launcher> controller = LauncherTestSupport.startAndLoad();
        Launcher launcher = controller.get();
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        View widget = null;
        // Keeps the last LauncherWidgetView child of the current screen; assertNotNull then proves
        // loading placed at least one widget there.
        for (int i = 0; i < screen.getChildCount(); i++) {
            widget = screen.getChildAt(i) instanceof LauncherWidgetView ? screen.getChildAt(i) : widget;
        }
        assertNotNull(widget);
        int before = widgetVisibleLogs();
        controller.pause().resume();
        // Idling the main looper runs any work the resume posted before the logs are counted
        // again.
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, widgetVisibleLogs());
    }
}
