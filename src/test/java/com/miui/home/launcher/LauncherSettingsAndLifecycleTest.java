/*
 * Starts the Launcher under Robolectric and checks effects that arrive later or elsewhere: a
 * started service, a load-time log line, reloads on system setting changes, the drawer tip and
 * status bar, the clock per screen, a dual clock on a time zone change and a close message on a
 * home press. Work on other threads is awaited by idling the main looper in short polls. The
 * settings flags are kept in statics, so they are turned off after every test.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.mi.globallauncher.manager.CommercialPreferenceUtils;
import com.miui.home.launcher.common.messages.CloseAllOverLauncherWindowMessage;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.launcher.utils.LauncherUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** The Launcher's own deferred steps: where each is started and what it does. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingsAndLifecycleTest {
    /** The settings' flags are kept in statics, which outlive the test. */
    @After
    public void settingsBack() {
        Application app = RuntimeEnvironment.getApplication();
        // Writing 0 alone leaves the cached values as they were; the refresh calls below reread
        // them so the next test starts with each mode off.
        Settings.System.putInt(app.getContentResolver(), "miui_home_enable_auto_fill_empty_cells", 0);
        Settings.System.putInt(app.getContentResolver(), "miui_home_no_word_model", 0);
        Settings.System.putInt(app.getContentResolver(), "elderly_mode", 0);
        Settings.System.putInt(app.getContentResolver(), "auto_dual_clock", 0);
        LauncherUtils.refreshAutoFillEmpty(app);
        com.miui.home.launcher.common.Utilities.refreshNoWordModel(app);
        com.miui.home.launcher.allapps.LauncherModeController.enableAndResetCache();
    }

    /**
     * Checks before each round, up to 300 rounds of idling the main looper and sleeping 10 ms, so
     * about 3 s plus idle time. It returns without failing on timeout, leaving the caller's
     * assertion to report it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void startStartsTheTextContentExtensionService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(Launcher.class).setup();
        // A one-element array lets the lambda keep the intent it took from the queue.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals("miui.intent.action.TEXT_CONTENT_EXTENSION", started[0].getAction());
        assertEquals("com.miui.contentextension", started[0].getPackage());
    }

    @Test
    public void aLoadedLauncherStaysUprightAndLogsItsLoadTime() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        waitFor(() -> !org.robolectric.shadows.ShadowLog.getLogsForTag("LauncherLoadTrace").isEmpty());
        // matches needs the whole message to fit the pattern, as in Launcher loaded in 842 ms.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("LauncherLoadTrace").get(0).msg.matches("Launcher loaded in \\d+ ms"));
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, launcher.getRequestedOrientation());
    }

    @Test
    public void theAutoFillSettingIsReadAgainWhenItChanges() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Off at first, which settingsBack keeps true from test to test.
        assertFalse(LauncherUtils.enableAutoFillEmpty());
        Settings.System.putInt(launcher.getContentResolver(), "miui_home_enable_auto_fill_empty_cells", 1);
        Uri uri = Settings.System.getUriFor("miui_home_enable_auto_fill_empty_cells");
        // The write is followed by a change notice on the setting's URI, the signal its observers
        // receive; the cached flag changes only after the launcher reacts.
        launcher.getContentResolver().notifyChange(uri, null);
        waitFor(LauncherUtils::enableAutoFillEmpty);
        assertTrue(LauncherUtils.enableAutoFillEmpty());
    }

    @Test
    public void resumeUpdatesTheDrawerTipAndClosingTheDrawerTheStatusBar() throws Exception {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        View tip = launcher.getAppsView().findViewById(R.id.setting_tip);
        CommercialPreferenceUtils.getInstance().setChangeToDrawerForBranch();
        // Pausing and resuming after the drawer preference is set runs the launcher's resume step
        // again with it.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tip.getVisibility());

        // Once the drawer is closed, the status bar icons follow the workspace's wallpaper again.
        launcher.showAllApps();
        View decor = launcher.getWindow().getDecorView();
        // The flag is set to the opposite of what the wallpaper calls for: cleared for a light one
        // and set otherwise. The assertion below therefore passes only if hiding the drawer
        // rewrote it.
        decor.setSystemUiVisibility(WallpaperUtils.hasAppliedLightWallpaper() ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        launcher.hideAllApps();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WallpaperUtils.hasAppliedLightWallpaper(), (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }

    /**
     * Sets the key to 1, announces it and waits until screen 0 is a different CellLayout object
     * and loading has finished, proof the screens were rebuilt. The old screen is returned for the
     * caller's identity check, even on timeout.
     */
    private static CellLayout reloadAfterSettingChange(Launcher launcher, String key) throws InterruptedException {
        CellLayout before = launcher.getWorkspace().getCellLayout(0);
        Settings.System.putInt(launcher.getContentResolver(), key, 1);
        launcher.getContentResolver().notifyChange(Settings.System.getUriFor(key), null);
        waitFor(() -> launcher.getWorkspace().getCellLayout(0) != before && launcher.isFinishLoading());
        return before;
    }

    @Test
    public void theElderlyModeSettingReloadsTheLauncherInThatMode() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        assertEquals(null, launcher.getQuickCallCellLayout());
        CellLayout before = reloadAfterSettingChange(launcher, "elderly_mode");
        assertTrue(launcher.getWorkspace().getCellLayout(0) != before);
        assertTrue(launcher.getQuickCallCellLayout() != null);
    }

    @Test
    public void theNoWordSettingSwitchesTheLayoutOver() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout before = reloadAfterSettingChange(launcher, "miui_home_no_word_model");
        assertTrue(com.miui.home.launcher.common.Utilities.isNoWordModel());
        assertTrue(launcher.getWorkspace().getCellLayout(0) != before);
        assertFalse(com.miui.home.launcher.util.noword.NoWordSettingHelper.getSwitchingNoWordModel());
    }

    @Test
    public void theStatusBarClockHidesOnAScreenWithAClockWidget() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        com.miui.home.launcher.maml.MaMlWidgetInfo clock = new com.miui.home.launcher.maml.MaMlWidgetInfo();
        // The clock is only listed among the launcher's MaML items, not placed as a view; putting
        // it on screen 1 needs a loaded workspace of at least two screens.
        clock.maMlTag = "clock";
        clock.screenId = launcher.getWorkspace().getCellLayout(1).getScreenId();
        launcher.getMaMlItems().add(clock);
        android.app.StatusBarManager statusBar = launcher.getSystemService(android.app.StatusBarManager.class);

        launcher.getWorkspace().setCurrentScreen(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Shadow.extract gives Robolectric's shadow of the status bar manager, which records the
        // disable flags the launcher set.
        assertEquals(android.app.StatusBarManager.DISABLE_CLOCK, ((org.robolectric.shadows.ShadowStatusBarManager) org.robolectric.shadow.api.Shadow.extract(statusBar)).getDisableFlags());
        launcher.getWorkspace().setCurrentScreen(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((org.robolectric.shadows.ShadowStatusBarManager) org.robolectric.shadow.api.Shadow.extract(statusBar)).getDisableFlags());
    }

    @Test
    public void aTimeZoneChangeGivesTheClockWidgetsTheDualClock() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        // A minimal archive: a zip holding one manifest.xml, whose file URI goes into the bundle
        // below.
        java.io.File mtz = java.io.File.createTempFile("clock", ".mtz");
        mtz.deleteOnExit();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(mtz))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("manifest.xml"));
            zip.write("<Widget screenWidth='400'/>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("widget_type", 19);
        bundle.putString("productId", "p-clock");
        bundle.putString("appPackage", "com.example.clock");
        bundle.putInt("widget_span_x", 4);
        bundle.putInt("widget_span_y", 2);
        bundle.putString("maml_uri", Uri.fromFile(mtz).toString());
        // The result is cast to MaMlWidgetInfo, so these values must make createItemInfo build
        // that kind of item or the cast throws.
        com.miui.home.launcher.maml.MaMlWidgetInfo clock = (com.miui.home.launcher.maml.MaMlWidgetInfo) com.miui.home.launcher.widget.MIUIWidgetCompat.createItemInfo(launcher, bundle);
        clock.maMlTag = "clock";
        clock.screenId = launcher.getWorkspace().getCellLayout(launcher.getWorkspace().getScreenCount() - 1).getScreenId();
        clock.cellX = 0;
        clock.cellY = 0;
        launcher.addMaMl(clock, true, null);
        // The host view is attached later; clearing the logs only after it limits the wait below
        // to lines from the time zone change.
        waitFor(() -> clock.hostView != null);
        org.robolectric.shadows.ShadowLog.clear();

        Settings.System.putInt(launcher.getContentResolver(), "auto_dual_clock", 1);
        // A default at raw offset 0 gets Asia/Tokyo, any other gets UTC, so the resident zone
        // differs from the default one.
        Settings.System.putString(launcher.getContentResolver(), "resident_timezone", java.util.TimeZone.getDefault().getRawOffset() == 0 ? "Asia/Tokyo" : "UTC");
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        waitFor(() -> !org.robolectric.shadows.ShadowLog.getLogsForTag("MaMlWidgetView").isEmpty());
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("MaMlWidgetView").get(0).msg.contains("apply theme"));
    }

    public static class CloseListener {
        int count;

        @Subscribe
        public void onMessageEvent(CloseAllOverLauncherWindowMessage message) {
            count++;
        }
    }

    @Test
    public void homePressClosesWhatStandsOverTheLauncher() throws Exception {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        CloseListener listener = new CloseListener();
        // Registered before the home intent so the message reaches it, and removed in finally so
        // the shared bus does not keep it for later tests.
        AsyncTaskExecutorHelper.getEventBus().register(listener);
        try {
            controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one message for one home intent.
            assertEquals(1, listener.count);
        } finally {
            AsyncTaskExecutorHelper.getEventBus().unregister(listener);
        }
    }
}
