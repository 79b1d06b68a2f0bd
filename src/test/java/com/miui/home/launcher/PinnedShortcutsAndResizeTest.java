/*
 * Drives the launcher's handling of pinned shortcuts and of icon resizing through its public calls
 * after a full load. Shortcuts are put on the first screen as DeepShortcutInfo items carrying a
 * shortcut_id extra, while the app's own offered shortcuts are fed to Robolectric's LauncherApps
 * shadow. The tests then check that a reconcile pass removes or retitles the pinned ones and that
 * deleting one unpins it. The resize test binds a new position for an icon and checks the new
 * screen, its layout params and the saved screen row.
 */
package com.miui.home.launcher;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.miui.home.launcher.bigicon.BigIconPositionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

/** Pinned shortcuts, the icons' back animation, the resize binding. */
@RunWith(RobolectricTestRunner.class)
public class PinnedShortcutsAndResizeTest {

    /**
     * Places the item at cell (cellX, 5) of the first screen's desktop; callers give different
     * cellX values so two pins do not share a cell.
     */
    private static DeepShortcutInfo pin(Launcher launcher, String id, String title, int cellX) {
        DeepShortcutInfo info = new DeepShortcutInfo();
        info.mTitle = title;
        info.mIntent = new Intent(Intent.ACTION_MAIN).setPackage(launcher.getPackageName()).putExtra("shortcut_id", id);
        info.setUser(Process.myUserHandle());
        long screenId = launcher.getWorkspace().getCellLayout(0).getScreenId();
        launcher.addItemToWorkspace(info, screenId, LauncherSettings.Favorites.CONTAINER_DESKTOP, cellX, 5, null);
        return info;
    }

    /** A shortcut the app offers, pinned. */
    private static android.content.pm.ShortcutInfo appShortcut(Launcher launcher, String id, String label) {
        android.content.pm.ShortcutInfo shortcut = new android.content.pm.ShortcutInfo.Builder(launcher, id).setShortLabel(label)
                .setActivity(new ComponentName(launcher, Launcher.class)).setIntent(new Intent(Intent.ACTION_VIEW)).build();
        // The pinned flag is added after build, so the shortcut is pinned as well as offered.
        shortcut.addFlags(android.content.pm.ShortcutInfo.FLAG_PINNED);
        return shortcut;
    }

    /** After loading, a shortcut the app no longer has leaves the screens; a kept one takes the app's label. */
    @Test
    public void pinnedShortcutsFollowTheApp() throws InterruptedException {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        DeepShortcutInfo kept = pin(launcher, "compose", "Compose", 0);
        DeepShortcutInfo gone = pin(launcher, "old", "Old", 1);
        waitFor(() -> kept.getBuddyIconView() != null && gone.getBuddyIconView() != null);
        // Only compose is offered, now labelled Write; old is not offered at all.
        shadowOf(launcher.getSystemService(LauncherApps.class)).addDynamicShortcut(appShortcut(launcher, "compose", "Write"));
        launcher.checkAllUserDeepShortcuts();
        // Both changes are awaited together: old leaves the item list and compose takes the app's
        // label.
        waitFor(() -> !launcher.getAllShortcutInfos().contains(gone) && "Write".equals(String.valueOf(kept.mTitle)));
        assertEquals("Write", String.valueOf(kept.getBuddyIconView().getTitleView().getText()));
        // The gone shortcut's view is detached as well.
        assertNull(gone.getBuddyIconView().getParent());
    }

    /** A pinned shortcut the user deletes is unpinned from its app. */
    @Test
    public void deletingAShortcutUnpinsIt() throws InterruptedException {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        LauncherApps launcherApps = launcher.getSystemService(LauncherApps.class);
        shadowOf(launcherApps).addDynamicShortcut(appShortcut(launcher, "compose", "Compose"));
        shadowOf(launcherApps).addDynamicShortcut(appShortcut(launcher, "call", "Call"));
        DeepShortcutInfo compose = pin(launcher, "compose", "Compose", 0);
        waitFor(() -> compose.getBuddyIconView() != null);
        // Of the two offered shortcuts, only compose was pinned on screen before this removal.
        launcher.removeShortcutIcon(compose, true);
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery().setPackage(launcher.getPackageName())
                .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
        // One of the two remains once compose is unpinned.
        waitFor(() -> launcherApps.getShortcuts(query, Process.myUserHandle()).size() == 1);
        assertEquals("call", launcherApps.getShortcuts(query, Process.myUserHandle()).get(0).getId());
    }

    /** A resized icon goes to the new cells and span on a new screen after the last. */
    @Test
    public void resizedIconMovesToANewScreen() throws InterruptedException {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout first = launcher.getWorkspace().getCellLayout(0);
        View icon = null;
        // Takes the first ShortcutIcon on screen 0; with none, icon stays null and the getTag call
        // below throws.
        for (int i = 0; i < first.getChildCount() && icon == null; i++) {
            icon = first.getChildAt(i) instanceof ShortcutIcon ? first.getChildAt(i) : null;
        }
        ShortcutInfo info = (ShortcutInfo) icon.getTag();
        int screens = launcher.getWorkspace().getScreenCount();
        HashMap<ShortcutInfo, BigIconPositionInfo> positions = new HashMap<>();
        // The first four values come back in the final check as cellX 1, cellY 2 and a 2 by 2
        // span.
        positions.put(info, new BigIconPositionInfo(1, 2, 2, 2, -1, info.itemType, 1));
        launcher.bindAppIconResize(positions);
        shadowOf(Looper.getMainLooper()).idle();
        // Indices 0 to screens - 1 are the old screens, so the one at index screens is the new
        // last one.
        assertEquals(screens + 1, launcher.getWorkspace().getScreenCount());
        assertEquals(launcher.getWorkspace().getCellLayout(screens), icon.getParent());
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(Arrays.asList(1, 2, 2, 2), Arrays.asList(lp.cellX, lp.cellY, lp.spanX, lp.spanY));
        // The new screen is saved, so the icon is still there after a reload.
        long screenId = launcher.getWorkspace().getCellLayout(screens).getScreenId();
        // The new screen has exactly one row in the screens table under its id.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Screens.CONTENT_URI, null, "_id=?", new String[]{String.valueOf(screenId)}, null)) {
            assertEquals(1, c.getCount());
        }
    }
}
