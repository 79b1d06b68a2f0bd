/*
 * Tests the menu that a long press opens on a workspace icon. Helpers add an item of a given type
 * and package to screen 1, long-press an icon and release it in place, and find a menu row by its
 * title. The tests check the menu's position and its app-details intent, and the share flow with
 * its one-time disclaimer. They also check the removal of a non-app shortcut, and that dragging
 * past a threshold closes the menu.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.shortcuts.SystemShortcutMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The long-press menu of an icon: app details, share, remove. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutMenuTest {
    private static ShortcutInfo add(Launcher launcher, int itemType, String pkg) {
        ShortcutInfo info = new ShortcutInfo();
        // The item type decides which entries appear: the application tests find app details and
        // no remove entry, and the shortcut test finds the reverse.
        info.itemType = itemType;
        info.mTitle = pkg;
        // The component's package is the one later expected in the details URI and in the share
        // intent.
        info.mIntent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(pkg, pkg + ".Main"));
        info.setUser(Process.myUserHandle());
        launcher.addItemToWorkspace(info, 1, LauncherSettings.Favorites.CONTAINER_DESKTOP, -1, -1, null);
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    /** Long-presses the icon and lifts the finger where it was: the drag ends, the icon shows again and the menu stays. */
    private static SystemShortcutMenu longPress(Launcher launcher, View icon) {
        Rect rect = launcher.getDragLayer().getDescendantRect(icon);
        LauncherTestSupport.longPress(launcher, icon);
        // Releasing at the icon's centre with no move ends the gesture. The checks then confirm
        // that no drag is left running, the icon is visible again, and the menu is bound to the
        // icon's item.
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY());
        assertFalse(launcher.getDragController().isDragging());
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertTrue(launcher.getShortcutMenuLayer().isShowShortcutMenu());
        assertSame(icon.getTag(), launcher.getShortcutMenuLayer().getBindedItemInfo());
        return launcher.getShortcutMenuLayer().getSystemShortcutMenu();
    }

    public static View entry(SystemShortcutMenu menu, int titleRes) {
        // Matches rows by the localized title text, returning null when no row matches. Tests use
        // that null to assert an entry is absent.
        String title = menu.getContext().getString(titleRes);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Every row is expected to contain a shortcut_menu_item_title view; a row without one
            // would make text null and throw.
            TextView text = menu.getChildAt(i).findViewById(R.id.shortcut_menu_item_title);
            if (title.contentEquals(text.getText())) {
                return menu.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void appDetailsOpensTheSystemPageOfTheApp() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        ShortcutInfo app = add(launcher, LauncherSettings.Favorites.ITEM_TYPE_APPLICATION, "com.example.notes");
        SystemShortcutMenu menu = longPress(launcher, app.getBuddyIconView());
        // The menu stands at the icon's left, its bottom at the icon's top.
        Rect icon = launcher.getDragLayer().getDescendantRect(app.getBuddyIconView());
        Rect layer = launcher.getDragLayer().getDescendantRect(launcher.getShortcutMenuLayer());
        // The menu's translation places its left at the icon's left and its bottom at the icon's
        // top. For example, icon top 500, layer top 100 and visual height 150 give translationY
        // 250.
        assertEquals(icon.left - layer.left, menu.getTranslationX(), 0f);
        assertEquals(icon.top - layer.top - menu.getVisualHeight(), menu.getTranslationY(), 0f);
        assertNull(entry(menu, R.string.menu_remove));
        assertTrue(entry(menu, R.string.shortcut_menu_app_details_shortcut).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The details page is addressed by a "package:" URI built from the app's package name.
        assertEquals(Uri.fromParts("package", "com.example.notes", null), started.getData());
        // Choosing an entry also closes the menu.
        assertFalse(launcher.getShortcutMenuLayer().isShowShortcutMenu());
    }

    @Test
    public void shareSendsTheAppPackageOnceTheDisclaimerIsConfirmed() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        // A one-byte file stands in as the APK, and the PackageInfo's sourceDir points at it.
        File apk = new File(launcher.getFilesDir(), "notes.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(1);
        }
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.notes";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.sourceDir = apk.getPath();
        shadowOf(launcher.getPackageManager()).installPackage(pkg);
        ShortcutInfo app = add(launcher, LauncherSettings.Favorites.ITEM_TYPE_APPLICATION, "com.example.notes");
        View share = entry(longPress(launcher, app.getBuddyIconView()), R.string.shortcut_menu_app_share);
        assertNotNull(share);
        share.performClick();
        // The first share asks first; the answer is remembered.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        ((miui.home.lib.dialog.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(PreferenceUtils.getBoolean(launcher, "is_share_apk_disclaimer_shown", false));
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose EXTRA_STREAM URI uses the app's file-share
        // authority rather than a plain file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.example.notes", send.getStringExtra(Intent.EXTRA_PACKAGE_NAME));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(launcher.getString(R.string.uri_file_share_authority), uri.getAuthority());
    }

    @Test
    public void removeDeletesAShortcutFromTheScreenAndTheDatabase() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        ShortcutInfo shortcut = add(launcher, LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT, "com.example.web");
        View icon = shortcut.getBuddyIconView();
        SystemShortcutMenu menu = longPress(launcher, icon);
        assertNull(entry(menu, R.string.shortcut_menu_app_details_shortcut));
        entry(menu, R.string.menu_remove).performClick();
        // Two seconds of idling give the removal time to finish before the view and the table are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(icon.getParent());
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(shortcut.id), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void movingTheDraggedIconAwayClosesTheMenu() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        ShortcutInfo app = add(launcher, LauncherSettings.Favorites.ITEM_TYPE_APPLICATION, "com.example.notes");
        View icon = app.getBuddyIconView();
        Rect rect = launcher.getDragLayer().getDescendantRect(icon);
        LauncherTestSupport.longPress(launcher, icon);
        // A one-pixel move keeps the menu open. The next move goes twice the disappear threshold
        // further and closes it; a threshold of 20 puts that point 41 pixels right of the centre.
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_MOVE, rect.centerX() + 1, rect.centerY());
        assertTrue(launcher.getShortcutMenuLayer().isShowShortcutMenu());
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_MOVE, rect.centerX() + 1 + DeviceConfig.getShortcutMenuDisappearThreshold() * 2, rect.centerY());
        assertFalse(launcher.getShortcutMenuLayer().isShowShortcutMenu());
        // The UP ends the gesture so no drag stays active once the test returns.
        WorkspaceInteractionTest.touch(launcher, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY());
    }
}
