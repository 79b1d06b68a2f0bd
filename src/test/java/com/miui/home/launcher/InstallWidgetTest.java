/*
 * Drives the launcher's two widget-install paths end to end under Robolectric: a broadcast that
 * carries a provider component and a sender PendingIntent, and a pin-widget request delivered to
 * AddItemActivity. Each test starts and loads a launcher, registers a fake provider with the
 * shadow AppWidgetManager and allows binding. It then idles the main looper so queued receiver
 * work, dialogs and placement finish before checking the result. findWidget finds the placed item
 * by provider, and sender builds a PendingIntent whose apparent creator package the receiver
 * compares with the provider's package.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An app's install-widget broadcast: the user confirms and the widget is placed and saved. */
@RunWith(RobolectricTestRunner.class)
public class InstallWidgetTest {
    /**
     * The provider both tests install. findWidget matches placed items against it, and its package
     * name is the only sender package whose request is confirmed here.
     */
    private static final ComponentName WEATHER = new ComponentName("com.example.weather", "com.example.weather.Widget");

    /**
     * Returns the first widget item whose provider equals WEATHER, or null when none is placed, so
     * a non-null result shows that a placement happened.
     */
    private static LauncherAppWidgetInfo findWidget(Launcher launcher) {
        for (LauncherAppWidgetInfo info : launcher.getWidgetItems()) {
            if (WEATHER.equals(info.providerName)) {
                return info;
            }
        }
        return null;
    }

    private static PendingIntent sender(Launcher launcher, String pkg) {
        // Both the request code and the Intent action come from the package name, so each package
        // gets its own PendingIntent.
        PendingIntent sender = PendingIntent.getBroadcast(launcher, pkg.hashCode(), new Intent(pkg), PendingIntent.FLAG_IMMUTABLE);
        // The Robolectric shadow sets the package the PendingIntent reports as its creator, which
        // stands for the app that sent the install request.
        shadowOf(sender).setCreatorPackage(pkg);
        return sender;
    }

    @Test
    public void theBroadcastOfTheProvidersOwnAppPlacesTheWidgetOnceConfirmed() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = WEATHER;
        provider.initialLayout = android.R.layout.simple_list_item_1;
        provider.providerInfo = new android.content.pm.ActivityInfo();
        provider.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        provider.providerInfo.applicationInfo.uid = android.os.Process.myUid();
        shadowOf(AppWidgetManager.getInstance(launcher)).addInstalledProvider(provider);
        // Lets the shadow manager bind widget ids without a user prompt, so a confirmed install
        // can finish binding.
        shadowOf(AppWidgetManager.getInstance(launcher)).setAllowedToBindAppWidgets(true);
        // Built once and reused: the first send copies it and adds the other app's sender, and the
        // second adds the provider's own sender to the original.
        Intent intent = new Intent(InstallWidgetReceiver.ACTION_INSTALL_WIDGET)
                .putExtra("miui.intent.extra.provider_component_name", WEATHER);

        // Another app may not add the widget.
        PendingIntent other = sender(launcher, "com.example.other");
        launcher.sendBroadcast(new Intent(intent).putExtra("sender", other));
        // Idling delivers the broadcast and runs whatever the receiver posts before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog shows that a request from a package other than the provider's was dropped
        // before any confirmation.
        assertEquals(null, ShadowDialog.getLatestDialog());

        PendingIntent own = sender(launcher, WEATHER.getPackageName());
        launcher.sendBroadcast(intent.putExtra("sender", own));
        shadowOf(Looper.getMainLooper()).idle();
        miui.home.lib.dialog.AlertDialog dialog = (miui.home.lib.dialog.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking the positive button confirms the install; the placement itself runs during the
        // next idle.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LauncherAppWidgetInfo widget = findWidget(launcher);
        assertNotNull(widget);
        // The bound id must resolve back to WEATHER, which shows the id was bound to the requested
        // provider and not only allocated.
        assertEquals(WEATHER, AppWidgetManager.getInstance(launcher).getAppWidgetInfo(widget.appWidgetId).provider);
        assertEquals(launcher.getWorkspace().getCurrentCellLayout().getScreenId(), widget.screenId);
        // Reads the saved row by item id, so the in-memory id and position are checked against
        // what reached the database.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(widget.id), new String[]{"appWidgetId", "screen", "cellX", "cellY"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(widget.appWidgetId, c.getInt(0));
            assertEquals(widget.screenId, c.getLong(1));
            assertEquals(widget.cellX, c.getInt(2));
            assertEquals(widget.cellY, c.getInt(3));
        }
    }

    @Test
    public void anAppsPinWidgetRequestPlacesTheWidgetAndIsAnsweredWithItsId() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = WEATHER;
        provider.providerInfo = new android.content.pm.ActivityInfo();
        provider.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        shadowOf(AppWidgetManager.getInstance(launcher)).addInstalledProvider(provider);
        shadowOf(AppWidgetManager.getInstance(launcher)).setAllowedToBindAppWidgets(true);
        android.os.Bundle[] answer = new android.os.Bundle[1];
        // A hand-written binder stub stands in for the system's pin request. isValid stays true
        // only until accept stores the options, so the request can be answered once.
        android.content.pm.IPinItemRequest inner = new android.content.pm.IPinItemRequest.Stub() {
            public boolean isValid() { return answer[0] == null; }
            public boolean accept(android.os.Bundle options) { answer[0] = options; return true; }
            public android.content.pm.ShortcutInfo getShortcutInfo() { return null; }
            public AppWidgetProviderInfo getAppWidgetProviderInfo() { return provider; }
            public android.os.Bundle getExtras() { return null; }
        };
        // Wraps the stub in an app-widget PinItemRequest, the extra that the
        // ACTION_CONFIRM_PIN_APPWIDGET intent carries to AddItemActivity.
        Intent request = new Intent(android.content.pm.LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET).putExtra(android.content.pm.LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                new android.content.pm.LauncherApps.PinItemRequest(inner, android.content.pm.LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET));
        // setup runs the activity through create, start and resume, and the idle after it lets the
        // placement and the answer finish.
        AddItemActivity activity = org.robolectric.Robolectric.buildActivity(AddItemActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        LauncherAppWidgetInfo widget = findWidget(launcher);
        assertNotNull(widget);
        // The launcher's accept call passes a Bundle whose "appWidgetId" equals the id of the
        // widget it placed.
        assertEquals(widget.appWidgetId, answer[0].getInt("appWidgetId"));
        assertTrue(activity.isFinishing());
    }
}
