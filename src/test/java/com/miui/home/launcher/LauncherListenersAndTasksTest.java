/*
 * Exercises how a loaded launcher answers outside broadcasts and user gestures: security hide and
 * show, icon reorganise backup and restore, the fixed-size widget resize notice, the fading drag
 * picture, and edit mode on a newly inserted screen. Each test starts through
 * LauncherTestSupport.startAndLoad. Work that finishes off the test thread is awaited with
 * waitFor, which polls a condition, while dialogs and timed steps are driven by idling the main
 * looper. Two tests register a launchable package with PackageChangeBindingTest.addLaunchable
 * before the start and find its icon with findApp.
 */
package com.miui.home.launcher;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.miui.home.launcher.overlay.assistant.AssistantDragCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** The launcher's listeners and tasks: security hide, icon reorganising, widget resize, drag view fade, new screens in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class LauncherListenersAndTasksTest {
    /** The security centre hides an app (its icon leaves the screens) and shows it again (it comes back). */
    @Test
    public void securityHideRemovesAndRestoresTheIcon() throws Exception {
        String pkg = "com.example.notes";
        // Registered with the package manager before the launcher starts, so the first load can
        // place its icon.
        PackageChangeBindingTest.addLaunchable(RuntimeEnvironment.getApplication().getPackageManager(), pkg);
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        // Loading and binding finish asynchronously, so the test polls until the icon appears
        // before it sends anything.
        waitFor(() -> PackageChangeBindingTest.findApp(launcher, pkg) != null);

        // The same action carries either a hide list or a show list; the extra decides which way
        // the app goes.
        Intent hide = new Intent(LauncherModel.SecurityHideMessageHandler.ACTION_SECURITY_HIDE_APPS)
                .putStringArrayListExtra(LauncherModel.SecurityHideMessageHandler.EXTRA_HIDE_PACKAGES, new ArrayList<>(Collections.singletonList(pkg)));
        launcher.sendBroadcast(hide);
        waitFor(() -> PackageChangeBindingTest.findApp(launcher, pkg) == null);

        Intent show = new Intent(LauncherModel.SecurityHideMessageHandler.ACTION_SECURITY_HIDE_APPS)
                .putStringArrayListExtra(LauncherModel.SecurityHideMessageHandler.EXTRA_SHOW_PACKAGES, new ArrayList<>(Collections.singletonList(pkg)));
        launcher.sendBroadcast(show);
        waitFor(() -> PackageChangeBindingTest.findApp(launcher, pkg) != null);
    }

    /**
     * The reorganising notice backs the database up (the organiser hears when that is done); after
     * the icons were rearranged, the restore notice puts the backup back and the screens show it.
     */
    @Test
    public void iconReorganisingBacksUpAndRestoresTheLayout() throws Exception {
        String pkg = "com.example.notes";
        PackageChangeBindingTest.addLaunchable(RuntimeEnvironment.getApplication().getPackageManager(), pkg);
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        waitFor(() -> PackageChangeBindingTest.findApp(launcher, pkg) != null);
        ShortcutInfo app = PackageChangeBindingTest.findApp(launcher, pkg);
        // The column before reorganising, kept to check that the restore brings the icon back to
        // it.
        int cellX = app.cellX;
        // A one-element array, because the anonymous receiver cannot assign to a local boolean but
        // can change an array slot.
        boolean[] backedUp = {false};
        // Registered before the reorganise broadcast, so the finish notice cannot arrive before
        // anyone listens.
        launcher.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                backedUp[0] = true;
            }
        }, new IntentFilter(IconReorganizeMonitor.ACTION_DB_BACKUP_FINISHED));
        launcher.sendBroadcast(new Intent(IconReorganizeMonitor.ACTION_ICON_REORGANIZE));
        waitFor(() -> backedUp[0]);

        // The organiser moves the app to the screen's last cell.
        ContentValues moved = new ContentValues();
        // The last column and row are the counts minus one, so on a 4-by-6 grid the app moves to
        // cell (3, 5).
        moved.put("cellX", DeviceConfig.getCellCountX() - 1);
        moved.put("cellY", DeviceConfig.getCellCountY() - 1);
        launcher.getContentResolver().update(LauncherSettings.Favorites.getContentUri(app.id), moved, null, null);
        // The row is changed behind the launcher's back; forceReload makes it read the row again,
        // so the bound icon shows the new cell.
        launcher.forceReload();
        waitFor(() -> PackageChangeBindingTest.findApp(launcher, pkg).cellX == DeviceConfig.getCellCountX() - 1);

        launcher.sendBroadcast(new Intent(IconReorganizeMonitor.ACTION_ICON_REORGANIZE_RESTORE));
        // The restore notice must put back the backup taken before the move, so the icon returns
        // to its saved column.
        waitFor(() -> PackageChangeBindingTest.findApp(launcher, pkg).cellX == cellX);
    }

    /** In edit mode a long press on a fixed-size widget shows the notice, which OK closes. */
    @Test
    public void fixedSizeWidgetShowsTheResizeNotice() throws Exception {
        android.appwidget.AppWidgetProviderInfo clock = new android.appwidget.AppWidgetProviderInfo();
        clock.provider = new android.content.ComponentName("com.android.deskclock", "com.android.alarmclock.AnalogAppWidgetProvider");
        clock.providerInfo = new ActivityInfo();
        clock.providerInfo.applicationInfo = new ApplicationInfo();
        // RESIZE_NONE makes the widget fixed-size, which is what the resize notice is about.
        clock.resizeMode = android.appwidget.AppWidgetProviderInfo.RESIZE_NONE;
        // The provider is installed and binding is allowed before the launcher starts and loads,
        // so a widget view can be found on screen 1.
        org.robolectric.shadows.ShadowAppWidgetManager widgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        widgets.addInstalledProvider(clock);
        widgets.setAllowedToBindAppWidgets(true);
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        LauncherWidgetView widgetView = null;
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(1);
        // Scans screen 1's children and keeps the last LauncherWidgetView found; the assertNotNull
        // below fails if there is none.
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof LauncherWidgetView) {
                widgetView = (LauncherWidgetView) screen.getChildAt(i);
            }
        }
        assertNotNull(widgetView);
        // Outside edit mode the long press shows no notice; cancelDrag then ends the drag it
        // started before the editing state is set.
        launcher.onLongClick(widgetView);
        assertNull("no notice outside edit mode", ShadowDialog.getLatestDialog());
        launcher.getDragController().cancelDrag();
        launcher.setEditingState(8);
        launcher.onLongClick(widgetView);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The widget held still over its own cells: the hold is confirmed and it stays where it is.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        launcher.getDragController().cancelDrag();
        // The widget is still a child of the same screen after the drag is cancelled, so it did
        // not move.
        assertEquals(screen, widgetView.getParent());
    }

    /** A widget the assistant takes: the launcher's drag picture fades out; a new drag preparation shows it again. */
    @Test
    public void dragViewFadesWhenTheAssistantTakesTheDrag() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        CellLayout screen = launcher.getWorkspace().getCellLayoutById(1);
        // A long press on the first child of screen 1 starts a drag, whose drag object holds the
        // DragView checked below.
        launcher.onLongClick(screen.getChildAt(0));
        DragView dragView = launcher.getDragController().getDragObject().getDragView();
        // Calls the assistant callback's handler directly with the current drag object and true,
        // standing for the assistant taking the drag.
        new AssistantDragCallback()._lambda$onDragToAssistantScreen$1$AssistantDragCallback(launcher.getDragController().getDragObject(), null, true);
        launcher.getDragController().cancelDrag();
        // Cancelling the drag and idling 300 ms lets the fade finish, leaving the image alpha at
        // 0.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(0, dragView.getImageAlpha());
        // clearForceFadeOut brings the image back to full alpha 255, as a new drag preparation
        // does.
        dragView.clearForceFadeOut();
        assertEquals(255, dragView.getImageAlpha());
    }

    /** A screen added while editing takes edit mode for the icons put on it. */
    @Test
    public void screenAddedWhileEditingTakesEditMode() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        launcher.setEditingState(8);
        // The screen is inserted only after the editing state is set, so the icon put on it is
        // created while editing.
        CellLayout added = launcher.insertNewScreen();
        AppInfo app = new AppInfo();
        app.mTitle = "Added";
        app.mIntent = new Intent(Intent.ACTION_MAIN).setPackage("com.example.added");
        launcher.addItemToWorkspace(app, added.getScreenId(), LauncherSettings.Favorites.CONTAINER_DESKTOP, 0, 0, null);
        // The icon view is bound asynchronously; the test waits until the buddy view is a
        // ShortcutIcon that reports edit mode.
        waitFor(() -> app.getBuddyIconView() instanceof ShortcutIcon && ((ShortcutIcon) app.getBuddyIconView()).isEditMode());
    }
}
