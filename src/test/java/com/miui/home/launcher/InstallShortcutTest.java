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
    static Intent installIntent(Intent shortcutIntent, String name) {
        Intent intent = new Intent(InstallShortcutReceiver.ACTION_INSTALL_SHORTCUT);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        return intent;
    }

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
            assertEquals(target.toUri(0), c.getString(1));
        }
    }

    @Test
    public void aDuplicateOrAnEmptyRequestAddsNothingAndReportsWhy() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        List<InstallShortcutBroadcastUtils.Result> results = new ArrayList<>();
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/a")).setPackage("com.example.a");
        InstallShortcutReceiver.checkToAddShortcut(launcher, null, installIntent(target, "A"), "com.example.a", 1, results::add);
        InstallShortcutReceiver.checkToAddShortcut(launcher, null, installIntent(target, "A"), "com.example.a", 1, results::add);
        InstallShortcutReceiver.checkToAddShortcut(launcher, null, new Intent(InstallShortcutReceiver.ACTION_INSTALL_SHORTCUT), "com.example.a", 1, results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(InstallShortcutBroadcastUtils.Result.SUCCEED, InstallShortcutBroadcastUtils.Result.DUPLICATE, InstallShortcutBroadcastUtils.Result.FAILED), results);
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, new String[]{"_id"}, "title=?", new String[]{"A"}, null)) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void aQuickCallContactGoesToTheLastScreenAndWaitsForTheLoad() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        Workspace workspace = launcher.getWorkspace();
        CellLayout last = workspace.getCellLayout(workspace.getScreenCount() - 1);
        launcher.startBinding();
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:100"));
        launcher.sendBroadcast(installIntent(call, "Mum"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(placed(last, "Mum"));
        launcher.finishBindingItems();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertNotNull(placed(last, "Mum"));
    }
}
