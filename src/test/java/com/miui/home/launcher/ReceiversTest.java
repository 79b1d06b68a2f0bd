/*
 * Checks two broadcasts the launcher receives. A locale change makes DeviceConfig fetch and cache
 * the settings app's "home_title" string. An uninstall-widget broadcast removes a provider's
 * widgets from the screens and the favorites table, but only once a sender PendingIntent is
 * attached. The static setup sets a system property before any test starts the launcher.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Runs in a sandbox of its own (native graphics), so DeviceConfig reads the region set below
 * when it is first loaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiversTest {
    @BeforeClass
    public static void orangeRegion() {
        // This runs in a static @BeforeClass hook, so the override exists before either test
        // starts the launcher or reads DeviceConfig.
        ShadowSystemProperties.override("ro.miui.customized.region", "fr_orange");
    }

    @Test
    public void aLocaleChangeCachesTheSettingsHomeTitle() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo settings = new PackageInfo();
        settings.packageName = "com.android.settings";
        shadowOf(app.getPackageManager()).installPackage(settings);
        // Robolectric's ShadowPackageManager.resources map supplies the Resources returned for the
        // settings package. The subclass reuses the app's assets, metrics and configuration, and
        // overrides only the identifier and string lookups.
        ShadowPackageManager.resources.put("com.android.settings", new Resources(app.getAssets(), app.getResources().getDisplayMetrics(), app.getResources().getConfiguration()) {
            @Override
            public int getIdentifier(String name, String defType, String defPackage) {
                // Only "home_title" resolves to a nonzero id. Every other name gets 0, which
                // getIdentifier returns for a missing resource.
                return "home_title".equals(name) ? 0x7f7f0001 : 0;
            }

            @Override
            public String getString(int id) {
                // Any id yields the same text, so the assertion proves the title was fetched and
                // cached, not which id was read.
                return "Home screen";
            }
        });
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // The title may arrive after the broadcast returns. The loop drains the main looper and
        // sleeps 10 ms until the title is set or 5 seconds pass; on timeout the assertion sees
        // null and fails.
        long deadline = System.currentTimeMillis() + 5000;
        while (DeviceConfig.getSettingTitle() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Home screen", DeviceConfig.getSettingTitle());
    }

    @Test
    public void aProviderRemovesItsOwnWidgetsFromTheScreensAndDatabase() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName provider = new ComponentName(app.getPackageName(), "com.miui.home.ClockWidget");
        AppWidgetProviderInfo providerInfo = new AppWidgetProviderInfo();
        providerInfo.provider = provider;
        // The provider is registered with the shadow AppWidgetManager before the launcher loads.
        shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).addInstalledProvider(providerInfo);
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(-1);
        widget.providerName = provider;
        widget.spanX = 2;
        launcher.addItemToWorkspace(widget, 2, -100, 0, 0, null);
        // Expecting 2 after adding one widget means the loaded workspace already held one other
        // widget.
        assertEquals(2, launcher.getWidgetItems().size());

        // Without proof that the provider's own package sent it, the request is refused.
        Intent intent = new Intent("com.miui.home.launcher.action.UNINSTALL_WIDGET")
                .putExtra("miui.intent.extra.provider_component_name", provider);
        app.sendBroadcast(intent);
        // Idling the main looper runs the receiver before the count is checked, so an unchanged
        // count means the request was refused.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, launcher.getWidgetItems().size());

        // This PendingIntent is made by the app itself, whose package is also the provider's
        // package. The second broadcast therefore carries the sender the first one lacked.
        intent.putExtra("sender", PendingIntent.getBroadcast(app, 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        // One widget remains: only this provider's widget was removed, and the one present before
        // it stays.
        assertEquals(1, launcher.getWidgetItems().size());
        for (int i = 0; i < launcher.getWorkspace().getCellLayoutById(2).getChildCount(); i++) {
            assertTrue(launcher.getWorkspace().getCellLayoutById(2).getChildAt(i).getTag() != widget);
        }
        // A count of 0 for widget.id shows the row was deleted from the database, not just
        // detached from the screen.
        try (Cursor c = app.getContentResolver().query(LauncherSettings.Favorites.getContentUri(widget.id), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
