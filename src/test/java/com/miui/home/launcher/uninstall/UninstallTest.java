/*
 * Checks the two ways an item leaves the workspace: deleting a shortcut with the boom animation,
 * and uninstalling an app through the confirm dialog. rows counts the favorites rows under an item
 * id, so each test checks the database as well as the view tree. Each removal runs through posted
 * work and, for the uninstall, a worker thread, so the tests idle the main looper and poll the
 * shadow package manager before asserting.
 */
package com.miui.home.launcher.uninstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherSettings;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.WorkspaceTestAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UninstallTest {
    /**
     * The count is taken from the favorites URI for one id and is 0 once that item's row is
     * deleted. The try-with-resources closes the cursor.
     */
    private static int rows(Launcher launcher, long id) {
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(id), null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void aShortcutBurstsAndLeavesTheWorkspaceAndTheDatabase() throws Exception {
        Launcher launcher = WorkspaceTestAccess.startAndLoad();
        ShortcutInfo shortcut = new ShortcutInfo();
        shortcut.itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
        shortcut.mTitle = "Web";
        shortcut.mIntent = new Intent(Intent.ACTION_VIEW);
        launcher.addItemToWorkspace(shortcut, 1, LauncherSettings.Favorites.CONTAINER_DESKTOP, -1, -1, null);
        // Adding the item posts its work, so the looper is idled before the icon and row are
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        View icon = shortcut.getBuddyIconView();
        assertNotNull(icon);
        // The shortcut has exactly one row once added.
        assertEquals(1, rows(launcher, shortcut.id));
        UninstallController.deleteWithBoomAnim(launcher, Collections.singletonList(shortcut));
        // Three seconds of looper time lets the boom animation end and the removal run. After that
        // the icon has no parent and the row is gone.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNull(icon.getParent());
        assertEquals(0, rows(launcher, shortcut.id));
    }

    /** OK in the confirm dialog hands the app's package to the PackageManager; its answer takes the icon and row away. */
    @Test
    public void okInTheDialogUninstallsTheAppAndItsIconLeaves() throws Exception {
        Launcher launcher = WorkspaceTestAccess.startAndLoad();
        // The tag of the first icon on screen 1 gives the app whose package is uninstalled.
        ShortcutIcon icon = WorkspaceTestAccess.firstIcon(launcher.getWorkspace().getCellLayoutById(1));
        ShortcutInfo info = (ShortcutInfo) icon.getTag();
        ShadowPackageManager pm = shadowOf(launcher.getPackageManager());
        PackageInfo installed = new PackageInfo();
        installed.packageName = info.getPackageName();
        // The package is installed in the shadow package manager so that it is known when the
        // uninstall asks for it.
        pm.installPackage(installed);

        UninstallController.showDialog(launcher, Collections.singletonList(info));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((miui.home.lib.dialog.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The app is uninstalled on a worker thread; the package manager answers when told to.
        for (int i = 0; i < 50 && !pm.getDeletedPackages().contains(info.getPackageName()); i++) {
            Thread.sleep(20);
            // Up to 50 polls of 20 ms each (about one second) wait for the worker thread. Each
            // round also releases any uninstall callbacks the shadow is holding back.
            pm.doPendingUninstallCallbacks();
        }
        assertTrue(pm.getDeletedPackages().contains(info.getPackageName()));
        // The launcher's handling of the package manager's answer is posted, so the looper is
        // idled before the icon and row are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(icon.getParent());
        assertEquals(0, rows(launcher, info.id));
    }
}
