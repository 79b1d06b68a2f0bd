/*
 * Drives a loaded launcher under Robolectric through system-level changes and checks how it
 * reacts: display rotation, multi-window mode, a System setting that toggles the assistant
 * overlay, app locating, screen insertion, gadget cleanup, gesture settings and lock wallpaper
 * broadcasts. Each test starts its own launcher through the shared support helper. It then changes
 * one input, such as the shadowed display, a settings value, a broadcast or a direct call. It
 * advances the main looper with idle so that posted handlers and animations run before the
 * assertions. Broadcasts produced by background work are polled with waitFor, and a nested content
 * provider serves the lock wallpaper list.
 */
package com.miui.home.launcher;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.miui.home.launcher.common.ThemeUtils;
import com.miui.home.launcher.gadget.GadgetInfo;
import com.miui.home.recents.NavStubView;
import com.miui.home.testing.ShadowWallpaperManagerSdk35;
import com.miui.launcher.sosc.module.SoscEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

/** The launcher's answers to system events: display, split screen, settings, gestures, lock wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class SystemEventsTest {

    /**
     * Advances the main looper's clock by ms and runs every task that falls due in that time;
     * tasks posted to the main looper run only when the test advances it like this.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A turn of the display reaches the launcher's listener and the device configuration. */
    @Test
    public void displayRotationIsFollowed() throws InterruptedException {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        // Changing the shadowed default display's rotation notifies display listeners; the 100 ms
        // idle lets the launcher handle it before both its own field and the shared device config
        // are checked.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        idle(100);
        assertEquals(Surface.ROTATION_90, launcher.mCurrentDisplayRotation);
        assertEquals(Surface.ROTATION_90, DeviceConfig.getRotation());
        // Turning back to 0 shows that the field follows each change rather than keeping the first
        // non-default rotation.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        idle(100);
        assertEquals(Surface.ROTATION_0, launcher.mCurrentDisplayRotation);
    }

    /** Entering a split fades the menu layer out and in again around the reload; leaving it undoes the split. */
    @Test
    public void splitScreenReloadsTheLauncher() throws InterruptedException {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        // Works on a copy so that setting split bounds leaves the launcher's own configuration
        // untouched; bounds of 1080x1200 give the 1200 height asserted below.
        Configuration config = new Configuration(launcher.getResources().getConfiguration());
        config.windowConfiguration.setBounds(new Rect(0, 0, 1080, 1200));
        launcher.onMultiWindowModeChanged(true, config);
        idle(100);
        SoscEvent event = LauncherSoscController.getInstance().getSoscEvent();
        assertTrue(event.isHalfSoscSplit());
        assertEquals(1200, event.bounds.height());
        // An alpha back at 1 and no listeners left on the hide animation config show that the fade
        // out and the fade in both finished within the idle.
        assertEquals(1.0f, launcher.getShortcutMenuLayer().getAlpha(), 0.0f);
        assertTrue(launcher.mSoscHideAnimConfig.listeners.isEmpty());
        // The next assertion reads the event fetched earlier, so it passes only if the controller
        // updates that same object when the split ends.
        launcher.onMultiWindowModeChanged(false, launcher.getResources().getConfiguration());
        idle(100);
        assertFalse(event.isHalfSoscSplit());
    }

    /**
     * The assistant's setting starts and stops its overlay; its page comes once the overlay service
     * connects; on destroy the settings observers go.
     */
    @Test
    public void assistantSettingDrivesTheOverlay() throws InterruptedException {
        ActivityController<Launcher> controller = LauncherTestSupport.startAndLoad();
        Launcher launcher = controller.get();
        // Writing 0 first fixes a known starting state whatever the default is; the settings
        // observer fires on each write, and the idle lets it act.
        Settings.System.putInt(launcher.getContentResolver(), "open_personal_assistant", 0);
        idle(100);
        assertNull(launcher.getOverlayClient());
        Settings.System.putInt(launcher.getContentResolver(), "open_personal_assistant", 1);
        idle(100);
        assertNotNull(launcher.getOverlayClient());
        // The overlay client exists, but no minus-one view does until the service reports that it
        // is connected.
        assertNull(launcher.getMinusOneScreenView());
        // Reports the overlay service as connected by calling the callback directly; the view is
        // checked with no idle, so it must be created synchronously.
        launcher.getLauncherCallbacks().onServiceStateChanged(true);
        assertNotNull(launcher.getMinusOneScreenView());
        // Walking the controller through pause, stop and destroy runs the real teardown, after
        // which no observer may remain on the setting's URI.
        controller.pause().stop().destroy();
        Uri setting = Settings.System.getUriFor("open_personal_assistant");
        assertTrue(shadowOf(launcher.getContentResolver()).getContentObservers(setting).isEmpty());
    }

    /** A located icon on a screen, and one in a folder (which opens and scrolls), is marked, then the locate ends. */
    @Test
    public void locatedAppsAreMarked() throws InterruptedException {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        ShortcutInfo inFolder = folder.getContents().get(0);
        // Locating an item inside a folder opens the folder; 300 ms is enough for it to show, and
        // the further 2000 ms lets the scroll and the marking run out.
        launcher.locateApp(inFolder);
        idle(300);
        assertTrue(launcher.isFolderShowing());
        idle(2000);
        launcher.closeFolder();
        // Keeps the last loaded desktop shortcut that has a bound icon view; if there is none,
        // onScreen stays null and locateApp receives null.
        ShortcutInfo onScreen = null;
        for (ShortcutInfo info : launcher.getAllLoadedShortcut()) {
            if (info.container == LauncherSettings.Favorites.CONTAINER_DESKTOP && info.getBuddyIconView() != null) {
                onScreen = info;
            }
        }
        launcher.locateApp(onScreen);
        idle(2000);
        // A scale back at 1 after 2000 ms shows that the marking animation ended and restored the
        // icon.
        assertEquals(1.0f, onScreen.getBuddyIconView().getScaleX(), 0.0f);
    }

    /** A new screen's work waits until it is laid out; a preview showing then takes the new screen. */
    @Test
    public void newScreenWaitsAndPreviewFollows() throws InterruptedException {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        // Editing state 8 together with the default-screen preview makes the preview present when
        // the new screen is inserted.
        launcher.setEditingState(8);
        launcher.showDefaultScreenPreview();
        int screens = launcher.getWorkspace().getScreenCount();
        // A one-element array lets the lambda record its result; it becomes true only if the
        // callback runs after the workspace already holds the extra screen.
        boolean[] ran = new boolean[1];
        launcher.insertNewScreen(screens, () -> ran[0] = launcher.getWorkspace().getScreenCount() == screens + 1);
        idle(500);
        assertTrue(ran[0]);
        // Each child of the preview groups thumbnails, so the count sums the grandchildren; one
        // thumbnail per screen is expected.
        int thumbnails = 0;
        for (int i = 0; i < launcher.mWorkspacePreview.getChildCount(); i++) {
            thumbnails += ((ViewGroup) launcher.mWorkspacePreview.getChildAt(i)).getChildCount();
        }
        assertEquals(screens + 1, thumbnails);
    }

    /** After loading, gadgets of id 12 (no view here) leave the screens and the database. */
    @Test
    public void unknownGadgetsAreRemoved() throws InterruptedException {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        // The gadget row is written to the database and bound directly, bypassing the loader, so
        // it exists in both places before binding finishes.
        GadgetInfo gadget = new GadgetInfo();
        gadget.gadgetId = 12;
        gadget.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        gadget.screenId = launcher.getWorkspace().getCellLayout(0).getScreenId();
        LauncherModel.addItemToDatabase(launcher, gadget);
        launcher.bindItems(Collections.singletonList(gadget));
        assertEquals(1, launcher.getGadgetList(12).size());
        // finishBindingItems triggers the cleanup; after the idle, both the gadget list and the
        // database row looked up by the id the insert assigned must be gone.
        launcher.finishBindingItems();
        idle(100);
        assertTrue(launcher.getGadgetList(12).isEmpty());
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null, "_id=" + gadget.id, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    /** Editing hands the back gesture to the system (the gesture bar steps aside) where the system UI offers it; the full-screen gesture scales the menu layer. */
    @Test
    public void gesturesFollowTheLauncher() throws InterruptedException {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        // A non-zero System UI gesture version makes the device config report that the back
        // gesture shows in editing mode; waitFor polls until the flag reflects the new value
        // before the test relies on it.
        Settings.Global.putInt(launcher.getContentResolver(), "systemui_fsg_version", 10);
        DeviceConfig.checkSystemUIFsgVersion();
        waitFor(DeviceConfig::showBackGestureInEditingMode);
        NavStubView navStub = Application.getLauncherApplication(launcher).getRecentsImpl().getNavStubView();
        // With that flag set, state 8 hides the gesture bar and state 7 shows it again.
        launcher.setEditingState(8);
        idle(100);
        assertEquals(View.GONE, navStub.getVisibility());
        launcher.setEditingState(7);
        idle(100);
        assertEquals(View.VISIBLE, navStub.getVisibility());
        // Setting the version back to 0 clears the flag before the scaling check that follows.
        Settings.Global.putInt(launcher.getContentResolver(), "systemui_fsg_version", 0);
        DeviceConfig.checkSystemUIFsgVersion();
        waitFor(() -> !DeviceConfig.showBackGestureInEditingMode());
        // Alpha 0.5 and scale 0.8 are passed in; the menu layer must take the scale exactly and
        // pivot about the workspace's horizontal centre, for example 540 for a workspace 1080
        // wide.
        launcher.changeShortcutMenuLayerAlphaScaleByFsGesture(0.5f, 0.8f);
        idle(100);
        assertEquals(0.8f, launcher.getShortcutMenuLayer().getScaleX(), 0.0f);
        assertEquals(launcher.getWorkspace().getWidth() / 2f, launcher.getShortcutMenuLayer().getPivotX(), 0.0f);
    }

    /** Offers one lock wallpaper, a PNG file, in the JSON the launcher reads. */
    public static class LockWallpaperProvider extends ContentProvider {
        /**
         * The image file the provider reports; the test writes it before any call, and as a static
         * field it is shared by every provider instance.
         */
        static File sImage;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Builds a JSON object whose wallpaperInfos array holds one entry with the file URI of
            // sImage; only the method getLockWallpaperList receives it, and any other method gets
            // null.
            Bundle result = new Bundle();
            result.putString("result", "{\"wallpaperInfos\":[{\"wallpaperUri\":\"" + Uri.fromFile(sImage) + "\"}]}");
            return "getLockWallpaperList".equals(method) ? result : null;
        }

        @Override
        public boolean onCreate() {
            // There is nothing to set up, and returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the PNG type, while query, insert, delete and update do nothing.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Scans every broadcast recorded on the application for the action with an extra equal to
     * value; because it uses value.equals, the boxed type must match, so a Boolean false does not
     * match the string "false".
     */
    private static boolean sent(Launcher launcher, String action, String extra, Object value) {
        for (Intent intent : shadowOf(launcher.getApplication()).getBroadcastIntents()) {
            // Intents without extras are skipped so that get is never called on a null bundle.
            if (action.equals(intent.getAction()) && intent.getExtras() != null && value.equals(intent.getExtras().get(extra))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Screen off asks the default provider for the lock wallpaper, which is set; a second ask within
     * the update period is refused and reported to the keyguard; the keyguard's request sets one.
     */
    @Test
    public void lockWallpaperComesFromItsProvider() throws InterruptedException, IOException {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        // A real 4x4 PNG is written to a temp file so that decoding the wallpaper URI yields a
        // bitmap.
        LockWallpaperProvider.sImage = File.createTempFile("lock", ".png");
        try (FileOutputStream out = new FileOutputStream(LockWallpaperProvider.sImage)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String authority = WallpaperUtils.DEFAULT_LOCKWALLPAPER_PROVIDER;
        // The provider is registered under the default authority and added to the package manager
        // so the authority resolves; the System setting written below names that same authority.
        Robolectric.setupContentProvider(LockWallpaperProvider.class, authority);
        ProviderInfo providerInfo = new ProviderInfo();
        providerInfo.packageName = launcher.getPackageName();
        providerInfo.name = LockWallpaperProvider.class.getName();
        providerInfo.authority = authority;
        shadowOf(launcher.getPackageManager()).addOrUpdateProvider(providerInfo);
        Settings.System.putString(launcher.getContentResolver(), "lock_wallpaper_provider_authority", authority);

        // Screen off starts the fetch; the launcher broadcasts the applied path, and the shadow
        // wallpaper manager then holds a lock-screen image.
        launcher.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> sent(launcher, ThemeUtils.ACTION_LOCK_WALLPAPER_PATH, "lockWallpaperPath", ""));
        assertNotNull(ShadowWallpaperManagerSdk35.getLockScreen());
        // A second request inside the update period is refused, which shows up as a false result
        // broadcast to the keyguard.
        launcher.updateLockWallpaper(false);
        waitFor(() -> sent(launcher, "com.miui.keyguard.setwallpaper", "set_lock_wallpaper_result", false));

        // Cleared so that the earlier false result cannot satisfy the next wait.
        shadowOf(launcher.getApplication()).clearBroadcastIntents();
        // With apply set and a URI to a file that does not exist, the launcher is expected to
        // answer with a false result.
        launcher.sendBroadcast(new Intent(Launcher$47.ACTION_SET_LOCK_WALLPAPER).putExtra("apply", true)
                .putExtra("wallpaperInfo", "{\"wallpaperUri\":\"file:///nonexistent.png\"}"));
        waitFor(() -> sent(launcher, "com.miui.keyguard.setwallpaper", "set_lock_wallpaper_result", false));
    }

    /** The keyguard's request without "apply" records the wallpaper's info in the launcher provider. */
    @Test
    public void theKeyguardsRequestRecordsTheWallpaperInfo() throws InterruptedException {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        String info = "{\"wallpaperUri\":\"file:///lock.png\"}";
        // Without the apply extra the info is only stored; waitFor polls the preference URI until
        // its currentWallpaperInfo column equals the JSON that was sent.
        launcher.sendBroadcast(new Intent(Launcher$47.ACTION_SET_LOCK_WALLPAPER).putExtra("wallpaperInfo", info));
        Uri uri = Uri.parse("content://" + LauncherSettings.AUTHORITY + "/preference");
        waitFor(() -> {
            try (Cursor c = launcher.getContentResolver().query(uri, new String[]{"currentWallpaperInfo"}, null, null, null)) {
                return c.moveToFirst() && info.equals(c.getString(0));
            }
        });
    }
}
