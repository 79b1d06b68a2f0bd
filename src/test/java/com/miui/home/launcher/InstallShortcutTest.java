/*
 * Sends the shortcut install broadcast to the launcher, then checks where the shortcut is placed,
 * which row is saved and which result each request reports back. installIntent builds a request
 * from a shortcut intent and a name, and placed finds a placed shortcut by title on one screen.
 * The last test wraps a request between startBinding and finishBindingItems to show that a request
 * arriving during a load is placed only after binding finishes.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstallShortcutTest {
    /**
     * Puts only the shortcut intent and name extras on the install action; no icon extra is added.
     */
    static Intent installIntent(Intent shortcutIntent, String name) {
        Intent intent = new Intent(InstallShortcutReceiver.ACTION_INSTALL_SHORTCUT);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        return intent;
    }

    /**
     * Scans one screen's children in order and returns the first ShortcutInfo whose title matches,
     * or null. String.valueOf turns a null title into "null" instead of throwing.
     */
    static ShortcutInfo placed(CellLayout cellLayout, String title) {
        for (int i = 0; i < cellLayout.getChildCount(); i++) {
            Object tag = cellLayout.getChildAt(i).getTag();
            if (tag instanceof ShortcutInfo && title.equals(String.valueOf(((ShortcutInfo) tag).mTitle))) {
                return (ShortcutInfo) tag;
            }
        }
        return null;
    }

    @Test
    public void installBroadcastPlacesTheShortcutOnTheCurrentScreenAndSavesIt() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        CellLayout current = launcher.getWorkspace().getCurrentCellLayout();
        // Computed before the broadcast, because the new shortcut is expected to take this first
        // vacant cell.
        int[] expected = current.findFirstVacantCell();
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/")).setComponent(new ComponentName("com.example.notes", "com.example.notes.Main"));
        launcher.sendBroadcast(installIntent(target, "Notes"));
        shadowOf(Looper.getMainLooper()).idle();
        ShortcutInfo info = placed(current, "Notes");
        assertNotNull(info);
        assertEquals(expected[0], info.cellX);
        assertEquals(expected[1], info.cellY);
        long[] saved = WorkspaceInteractionTest.savedPosition(launcher, info.id);
        assertEquals(current.getScreenId(), saved[0]);
        assertEquals(expected[0], saved[1]);
        assertEquals(expected[1], saved[2]);
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.getContentUri(info.id), new String[]{"iconPackage", "intent"}, null, null, null)) {
            c.moveToFirst();
            assertEquals("com.example.notes", c.getString(0));
            // The saved intent must equal target.toUri(0), and iconPackage must be the component's
            // package.
            assertEquals(target.toUri(0), c.getString(1));
        }
    }

    @Test
    public void aDuplicateOrAnEmptyRequestAddsNothingAndTheAppHearsTheResult() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        // Uses setPackage, so the result broadcasts are addressed to com.example.a and can be
        // filtered by that package.
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/a")).setPackage("com.example.a");
        launcher.sendBroadcast(installIntent(target, "A"));
        launcher.sendBroadcast(installIntent(target, "A"));
        // An install request with no extras at all.
        launcher.sendBroadcast(new Intent(InstallShortcutReceiver.ACTION_INSTALL_SHORTCUT));
        List<String> results = new ArrayList<>();
        LauncherTestSupport.waitFor(() -> {
            results.clear();
            for (Intent sent : shadowOf(launcher.getApplication()).getBroadcastIntents()) {
                if (InstallShortcutBroadcastUtils.ACTION_INSTALL_SHORTCUT_RESULT.equals(sent.getAction()) && "com.example.a".equals(sent.getPackage())) {
                    results.add(sent.getStringExtra("result"));
                }
            }
            // Waits for two results, from the first request and its duplicate. The empty request
            // names no package, so nothing it might send is counted.
            return results.size() == 2;
        });
        // The first request succeeds and the second identical one reports DUPLICATE.
        assertEquals(List.of("SUCCEED", "DUPLICATE"), results);
        // Only one row titled A exists, so the duplicate added nothing.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, new String[]{"_id"}, "title=?", new String[]{"A"}, null)) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void aQuickCallContactGoesToTheLastScreenAndWaitsForTheLoad() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        Workspace workspace = launcher.getWorkspace();
        CellLayout last = workspace.getCellLayout(workspace.getScreenCount() - 1);
        // startBinding puts the launcher into a load, so the call request that follows is held
        // back.
        launcher.startBinding();
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:100"));
        launcher.sendBroadcast(installIntent(call, "Mum"));
        shadowOf(Looper.getMainLooper()).idle();
        // While binding is in progress, the contact is not yet on the last screen.
        assertNull(placed(last, "Mum"));
        launcher.finishBindingItems();
        // After finishBindingItems, 200 ms of idling lets the held request be placed on the last
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertNotNull(placed(last, "Mum"));
    }
}
