/*
 * Covers how the launcher reacts to setting changes, a locale change, the menu key, repeated
 * installs and added apps, first-start migration and a permission request, the drawer's spring
 * animations with event tracking, and the new-install mark with the back-home icon animation.
 * Three helpers are shared: changeSetting writes a Settings.System int and notifies its Uri,
 * placedApp picks an app icon already bound on a screen, and tracked searches a OneTrack tracker's
 * recorded events by name. Each test starts its own launcher with LauncherTestSupport.startAndLoad
 * and waits on later effects with waitFor or by idling the main looper.
 */
package com.miui.home.launcher;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.miui.home.launcher.common.OneTrackInterfaceUtils;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.graphics.MonochromeUtils;
import com.xiaomi.onetrack.OneTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Set;

/** The launcher's settings observers, the menu, install upkeep, start steps, springs, tracking. */
@RunWith(RobolectricTestRunner.class)
public class LauncherObserversAndMenuTest {
    private static void changeSetting(ContentResolver resolver, String key, int value) {
        // The explicit notifyChange on the setting's own Uri is what the test uses to reach the
        // launcher's registered observers.
        Settings.System.putInt(resolver, key, value);
        resolver.notifyChange(Settings.System.getUriFor(key), null);
    }

    private static AppInfo placedApp(Launcher launcher) {
        for (ShortcutInfo info : launcher.getAllShortcutInfos()) {
            // Takes the first AppInfo that has both a bound icon view and a target component, and
            // fails the test with an AssertionError when none exists.
            if (info instanceof AppInfo && info.getBuddyIconView() != null && info.getTargetComponent() != null) {
                return (AppInfo) info;
            }
        }
        throw new AssertionError("no app icon");
    }

    private static boolean tracked(OneTrack tracker, String name) {
        // Matches on the event name only, so any earlier event with that name counts.
        return tracker.getEvents().stream().anyMatch(event -> event.name.equals(name));
    }

    @Test
    public void settingObserversSwitchNoWordModeAndRedrawAppIcons() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        changeSetting(launcher.getContentResolver(), "miui_home_only_widget_no_word_model", 1);
        waitFor(Utilities::isOnlyWidgetNoWordModel);

        AppInfo app = placedApp(launcher);
        // The drawable object is kept so the check below can compare identity after the monochrome
        // switch.
        Drawable before = app.getBuddyIconView().getIconImageView().getDrawable();
        changeSetting(launcher.getContentResolver(), "miui_home_monochrome_icon", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MonochromeUtils.isMonochromeMode());
        // assertNotSame checks that the icon view got a new drawable object, not that its pixels
        // changed.
        assertNotSame(before, app.getBuddyIconView().getIconImageView().getDrawable());
    }

    @Test
    public void aLanguageChangeRereadsPresetFolderTitles() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        // The folder's title is set to a resource-style name; after the locale broadcast the
        // folder's icon view must show that resource's string.
        folder.mTitle = "com.miui.home:string/unnamed_folder_name";
        launcher.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        String expected = launcher.getString(com.miui.home.R.string.unnamed_folder_name);
        waitFor(() -> expected.equals(String.valueOf(folder.getBuddyIconView().getTitle())));
    }

    @Test
    public void theMenuKeyOpensTheMenuWhoseEntryFlipsNoWordMode() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        // Reads the current no-word setting before the menu opens.
        Utilities.refreshNoWordModel(launcher);
        assertTrue(launcher.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        assertTrue(launcher.isLauncherMenuShowing());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (1, 1) on the latest popup's content stands for a tap on its
        // entry; the setting flips to 1 and the menu closes.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1, Settings.System.getInt(launcher.getContentResolver(), "miui_home_no_word_model", 0));
        assertFalse(launcher.isLauncherMenuShowing());
    }

    @Test
    public void installsUpdateDuplicatesIconsInContainersAndTheDrawerList() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        // A shortcut asked for again takes the icon of the new request.
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/a")).setPackage("com.example.a");
        launcher.sendBroadcast(InstallShortcutTest.installIntent(target, "A"));
        shadowOf(Looper.getMainLooper()).idle();
        ShortcutInfo placed = InstallShortcutTest.placed(launcher.getWorkspace().getCurrentCellLayout(), "A");
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        launcher.sendBroadcast(InstallShortcutTest.installIntent(target, "A").putExtra(Intent.EXTRA_SHORTCUT_ICON, icon));
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame checks that the icon shows the exact Bitmap sent with the second request, not
        // a copy of it.
        assertSame(icon, ((BitmapDrawable) placed.getBuddyIconView().getIconImageView().getDrawable()).getBitmap());

        // An app installed while its icon already stands in a folder: that icon takes the app's.
        ShortcutInfo inFolder = LauncherTestSupport.firstFolder(launcher).getContents().get(0);
        AppInfo installed = new AppInfo();
        installed.mIntent = new Intent(Intent.ACTION_MAIN).setComponent(inFolder.getTargetComponent());
        installed.setUser(inFolder.getUser());
        ColorDrawable appIcon = new ColorDrawable(0xff00ff00);
        installed.setIconDrawable(appIcon);
        // Binds the app directly, without a package change, and the folder icon takes the new
        // drawable object.
        launcher.bindAppsAdded(List.of(installed));
        assertSame(appIcon, inFolder.getIconDrawable());

        // In drawer mode an app joins the drawer's list, once.
        AppInfo drawerApp = new AppInfo();
        drawerApp.mIntent = new Intent(Intent.ACTION_MAIN).setClassName("com.example.fresh", "com.example.fresh.Main");
        drawerApp.setUser(android.os.Process.myUserHandle());
        int apps = launcher.getAllAppsStore().getApps().size();
        // Adding the same app twice grows the drawer list by one only; the idle lets the change
        // reach the store first.
        launcher.addToAppsList(drawerApp);
        launcher.addToAppsList(drawerApp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(apps + 1, launcher.getAllAppsStore().getApps().size());
    }

    @Test
    public void theStartMovesTheOldHiddenAppsAndAsksThePowerKeeper() throws Exception {
        // The permission is denied and the requested marker removed before the start, so the
        // launcher asks for the permission when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Launcher.POWER_KEEPER_PERMISSION);
        PreferenceUtils.removeKey(RuntimeEnvironment.getApplication(), "pref_key_power_keeper_permission_requested");
        // An entry under the old preference key; after the start it is found through
        // LauncherHideApp by package, class and 0, and the old key is gone.
        PreferenceUtils.putStringSet(RuntimeEnvironment.getApplication(), "pref_key_poco_hide_apps", Set.of("com.example.a/com.example.a.Main#0"));
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        assertTrue(LauncherHideApp.isHideApp(launcher.getContentResolver(), "com.example.a", "com.example.a.Main", 0));
        assertNull(PreferenceUtils.getStringSet(launcher, "pref_key_poco_hide_apps", null));
        assertEquals(Launcher.POWER_KEEPER_PERMISSION, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theDrawerSpringsSettleAndGesturesAreTracked() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        // Waits until the widget tracker has an "added" event before it drives the drawer.
        waitFor(() -> tracked(OneTrackInterfaceUtils.getWidgetTracker(), "added"));
        launcher.showAllApps();
        // Two seconds of looper time lets the springs settle: the drawer ends at alpha 1 and the
        // screen content at scale 1, within 0.01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, launcher.getAppsView().getAlpha(), 0.01f);
        launcher.hideAllApps();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, launcher.getScreenContent().getScaleX(), 0.01f);

        launcher.onLongClick(launcher.getWorkspace());
        waitFor(() -> tracked(OneTrackInterfaceUtils.getHomeTracker(), "long_press"));
        launcher.setEditingState(7);
        launcher.onClick(placedApp(launcher).getBuddyIconView());
        waitFor(() -> tracked(OneTrackInterfaceUtils.getHomeTracker(), "app_click"));
    }

    @Test
    public void anAppClosingIntoItsIconMarksTheCopyAndANewAppShowsItsMark() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        AppInfo app = placedApp(launcher);
        app.itemFlags |= 4;
        // The icon is built after the flag change and added to the drag layer, and the idle runs
        // before the mark is checked.
        ShortcutIcon icon = ShortcutIcon.fromInfo(launcher, app, Application.getLauncherApplication(launcher).getIconCache());
        launcher.getDragLayer().addView(icon);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(icon.isShowNewInstallIndicator());

        // Setting the selected icon gives the back-home start an icon to animate a copy of;
        // mIsIconCopyAnimating stays true from the start until onBackHomeAnimEnd.
        launcher.mCurSelectedIcon = icon;
        launcher.onBackHomeAnimStart(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.mIsIconCopyAnimating);
        launcher.onBackHomeAnimEnd();
        assertFalse(launcher.mIsIconCopyAnimating);
    }
}
