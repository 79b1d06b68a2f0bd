/*
 * Robolectric tests of how the launcher binds, replaces and rebinds app widgets. startWithClock
 * registers a shadow provider for a clock, allows binding without a prompt, starts the Launcher
 * and waits until it has finished loading. Each test then takes the first widget item as the
 * clock. The tests cover a replacement through MIUIWidgetReplaceHandler that keeps the old cells
 * and refuses an oversized span, a package-update broadcast that rebinds a stale widget id, and
 * the size options and scaled inflation of the default-layout widget.
 */
package com.miui.home.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.RemoteViews;

import com.miui.home.R;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetBindTest {
    private static final ComponentName CLOCK = new ComponentName("com.android.deskclock", "com.android.alarmclock.AnalogAppWidgetProvider");

    /**
     * A second provider, installed only as the target of a replacement.
     */
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.NotesWidget");

    /**
     * Registers the provider both in the global installed list and for the current user's profile,
     * and installs a package of the same name so package-manager lookups for it succeed. The
     * framework's simple_list_item_1 serves as the initial layout, so inflation needs no resources
     * from the provider's own package.
     */
    private static void installProvider(Context app, ComponentName name) {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = name;
        provider.initialLayout = android.R.layout.simple_list_item_1;
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(provider);
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvidersForProfile(android.os.Process.myUserHandle(), provider);
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = name.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(pkg);
    }

    public static Launcher startWithClock() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        installProvider(app, CLOCK);
        // Lets the launcher bind widget ids directly, with no permission dialog.
        shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        waitUntil(launcher::isFinishLoading);
        return launcher;
    }

    /**
     * Idles the main looper and sleeps 10 ms, up to 1000 times (about 10 s of real time), then
     * fails through assertTrue if the condition still does not hold.
     */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void replacedWidgetTakesTheOldOnesCells() throws Exception {
        Launcher launcher = startWithClock();
        // Installed only after loading, so the clock is the only widget the launcher has placed.
        installProvider(launcher, NOTES);
        LauncherAppWidgetInfo clock = launcher.getWidgetItems().get(0);
        android.os.Bundle bundle = new android.os.Bundle();
        // The bundle names the widget to replace by its id and asks for a 4x2 provider given as a
        // flattened component name. The value 4 under "replace_widget_type" is passed as the test
        // found it.
        bundle.putInt("replace_widget_id", clock.appWidgetId);
        bundle.putInt("replace_widget_type", 4);
        bundle.putInt("widget_span_x", 4);
        bundle.putInt("widget_span_y", 2);
        bundle.putString("widget_provider", NOTES.flattenToString());

        MIUIWidgetReplaceHandler.replaceWidget(launcher, bundle);
        // Runs the work the handler posted to the main thread before the asserts read the results.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, launcher.getWidgetItems().size());
        LauncherAppWidgetInfo notes = launcher.getWidgetItems().get(0);
        assertEquals(NOTES, notes.hostView.getAppWidgetInfo().provider);
        assertEquals(clock.screenId, notes.screenId);
        assertEquals(clock.cellX, notes.cellX);
        assertEquals(clock.cellY, notes.cellY);
        assertEquals(4, notes.spanX);
        // The host view's grandparent must be the screen's CellLayout, which shows the new widget
        // is actually attached on the clock's old screen.
        assertEquals(notes.hostView.getParent().getParent(), launcher.getWorkspace().getCellLayoutById(clock.screenId));
        // Too big a replacement is refused: the widget stays.
        bundle.putInt("replace_widget_id", notes.appWidgetId);
        // Reuses the same bundle, now aimed at the notes widget and asking for four rows.
        bundle.putInt("widget_span_y", 4);
        MIUIWidgetReplaceHandler.replaceWidget(launcher, bundle);
        shadowOf(Looper.getMainLooper()).idle();
        // The list still holds the very same info object at index 0.
        assertEquals(notes, launcher.getWidgetItems().get(0));
    }

    @Test
    public void packageUpdateRebindsALostWidgetId() throws Exception {
        Launcher launcher = startWithClock();
        LauncherAppWidgetInfo clock = launcher.getWidgetItems().get(0);
        // As after a restore: the saved id is bound to nothing on this device.
        int oldId = 4242;
        clock.appWidgetId = oldId;

        // A package-added broadcast with EXTRA_REPLACING set is how an update to the clock's
        // package is reported.
        launcher.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + CLOCK.getPackageName())).putExtra(android.content.Intent.EXTRA_REPLACING, true));
        // Waits until both the item's id has changed and the host view carries that new id, so the
        // rebound view has replaced the old one.
        waitUntil(() -> clock.appWidgetId != oldId && clock.hostView.getAppWidgetId() == clock.appWidgetId);

        assertEquals(CLOCK, clock.hostView.getAppWidgetInfo().provider);
        assertEquals(clock.hostView.getParent().getParent(), launcher.getWorkspace().getCellLayoutById(clock.screenId));
        // Children of the screen minus its non-widget children gives the number of widget views;
        // exactly 1 shows that rebinding swapped the view rather than adding a second one.
        assertEquals(1, launcher.getWorkspace().getCellLayoutById(clock.screenId).getChildCount() - countIcons(launcher, clock.screenId));
    }

    /**
     * Counts the children of a screen whose tag is not a LauncherAppWidgetInfo.
     */
    private static int countIcons(Launcher launcher, long screenId) {
        android.view.ViewGroup screen = launcher.getWorkspace().getCellLayoutById(screenId);
        int icons = 0;
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (!(screen.getChildAt(i).getTag() instanceof LauncherAppWidgetInfo)) {
                icons++;
            }
        }
        return icons;
    }

    @Test
    public void defaultLayoutWidgetIsBoundAndItsLayoutScaled() throws Exception {
        Launcher launcher = startWithClock();
        LauncherAppWidgetInfo widget = launcher.getWidgetItems().get(0);
        assertFalse(widget.appWidgetId == -1);
        AppWidgetHostView hostView = widget.hostView;
        assertEquals(CLOCK, hostView.getAppWidgetInfo().provider);
        // The host view is tagged with its own LauncherAppWidgetInfo.
        assertEquals(widget, hostView.getTag());
        // The provider learns the size of the widget's cells.
        waitUntil(() -> AppWidgetManager.getInstance(launcher).getAppWidgetOptions(widget.appWidgetId).containsKey(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH));

        // The provider's views come to the host view, which inflates them (as the framework's
        // does) through the launcher's layout factory: at the library's scaled density.
        Context clock = launcher.createPackageContext(CLOCK.getPackageName(), 0);
        // Read before the views are applied, to compare with the density afterwards.
        float density = clock.getResources().getDisplayMetrics().density;
        RemoteViews views = new RemoteViews(CLOCK.getPackageName(), android.R.layout.simple_list_item_1);
        hostView.updateAppWidget(views);
        // Inflates the provider's layout into the host view through the clock's package context,
        // as the framework would.
        views.apply(clock, hostView);
        // The host view records the scale factor under its tag.
        assertEquals(0.9f, (Float) hostView.getTag(R.id.miui_widget_auto_scale_factor_tag), 1e-6f);
        // The package context's own display density is lowered in place, for example from 2.75 to
        // 2.475.
        assertEquals(density * 0.9f, clock.getResources().getDisplayMetrics().density, 1e-4f);
        assertNotNull(launcher.getWorkspace().getCellLayoutById(widget.screenId));
    }
}
