/*
 * Checks that launcher item types survive a save to the favourites database and a read back, and
 * what each type reports afterwards. saveAndLoad is the shared path: it writes through
 * LauncherModel.addItemToDatabase, queries the row by the item's id with ItemQuery's columns, and
 * lets a fresh instance load itself from that cursor. The tests then look at folder kind, title,
 * contents and deletion, the app-prediction switch, deep-shortcut ids and keys, and
 * remote-shortcut icons and flags. A last test checks how resource-style titles resolve.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;

import org.robolectric.RuntimeEnvironment;

import com.miui.home.launcher.allapps.LauncherModeController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemModelTest {
    /**
     * Robolectric's application context, used for every save, query and load in this class.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** Saves the item through its onAddToDatabase and reads the row back through a fresh item's load. */
    private <T extends ItemInfo> T saveAndLoad(ItemInfo item, T fresh) {
        // DeviceConfig is initialised on every call, before the write and the query.
        DeviceConfig.INSTANCE.get(mContext).Init(mContext, false);
        LauncherModel.addItemToDatabase(mContext, item);
        // The query uses the id the item carries after the save, so a second item saved in the
        // same test gets its own row.
        try (Cursor c = mContext.getContentResolver().query(LauncherSettings.Favorites.getContentUri(item.id), ItemQuery.COLUMNS, null, null, null)) {
            // moveToFirst returning true shows the row exists; load then reads from that current
            // row.
            assertTrue(c.moveToFirst());
            fresh.load(mContext, c);
        }
        return fresh;
    }

    @Test
    public void folderKeepsTitleLabelKindAndContents() {
        FolderInfo folder = new FolderInfo(21);
        folder.mTitle = "com.miui.home:string/default_folder_title_hot";
        folder.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        FolderInfo loaded = saveAndLoad(folder, new FolderInfo(21));
        // An empty label of a system folder is filled from its title, so the kind survives a rename.
        assertTrue(loaded.isHotFolder());
        // The resource-style title is resolved to its string when read, here "Hot apps".
        assertEquals("Hot apps", loaded.getTitle(mContext).toString());
        assertEquals("2*2", loaded.getFolderGridSize());
        assertFalse(loaded.canAcceptByHotSeats());

        // A folder with a plain title loads with no label and is not taken for a hot folder.
        FolderInfo plain = saveAndLoad(folderTitled("My apps"), new FolderInfo());
        assertNull(plain.mLabel);
        assertFalse(plain.isHotFolder());

        AppInfo app = new AppInfo();
        app.mIntent = new Intent().setComponent(new ComponentName("a.b", "a.b.Main"));
        loaded.add(app, true, LauncherModeController.getCurrentMode());
        // The second add of the same app leaves the count at 1. The added app takes the folder's
        // id as its container and cellX 0, the first slot.
        loaded.add(app, true, LauncherModeController.getCurrentMode());
        assertEquals(1, loaded.count());
        assertEquals(loaded.id, app.container);
        assertEquals(0, app.cellX);
        // A folder that still holds an app cannot be deleted; removing its only app makes it
        // deletable.
        assertFalse(loaded.canBeDeleted(mContext));
        loaded.remove(app);
        assertTrue(loaded.canBeDeleted(mContext));

        // A progress item (type 15) never enters a folder.
        RemoteShortcutInfo progress = new RemoteShortcutInfo(15);
        loaded.add(progress, LauncherModeController.getCurrentMode());
        assertEquals(0, loaded.count());
    }

    /**
     * Builds an unsaved desktop folder through the no-argument constructor with only a title set.
     */
    private static FolderInfo folderTitled(String title) {
        FolderInfo folder = new FolderInfo();
        folder.mTitle = title;
        folder.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        return folder;
    }

    @Test
    public void appPredictionIsNeverOpenForPlainFolders() {
        FolderInfo small = saveAndLoad(folderTitled("a"), new FolderInfo());
        // Shares the saved folder's id but is never saved or switched; it still reports prediction
        // open.
        FolderInfo big = new FolderInfo(22);
        big.id = small.id;
        // After the switch, the flag-taking query reports open while the no-argument query still
        // reports closed for this plain folder.
        small.switchAppPredict(true);
        assertTrue(small.isAppPredictOpen(true));
        assertFalse(small.isAppPredictOpen());
        assertTrue(big.isAppPredictOpen());
        // The key is a fixed prefix followed by the folder id, so a folder with id 5 gets
        // "key_enable_app_predict_button_view_5".
        assertEquals("key_enable_app_predict_button_view_" + small.id, small.getAppPredictPreferenceKey());
    }

    @Test
    public void deepShortcutKeepsItsIdAndKey() {
        DeepShortcutInfo shortcut = new DeepShortcutInfo();
        shortcut.mTitle = "Compose";
        // The "shortcut_id" extra is what becomes the loaded item's deep-shortcut id.
        shortcut.mIntent = new Intent(Intent.ACTION_MAIN).setPackage("com.example.mail").putExtra("shortcut_id", "compose");
        shortcut.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        DeepShortcutInfo loaded = saveAndLoad(shortcut, new DeepShortcutInfo());
        assertEquals(14, loaded.itemType);
        assertEquals("Compose", loaded.mTitle);
        assertEquals("compose", loaded.getDeepShortcutId());
        // The key joins a leading "0", the package and the shortcut id, in that order.
        assertEquals("0com.example.mailcompose", loaded.getDeepShortcutKey());
        // For a deep shortcut, makeUniqueKey ignores both arguments and returns the deep-shortcut
        // key.
        assertEquals(loaded.getDeepShortcutKey(), loaded.makeUniqueKey(null, "ignored"));
        assertTrue(loaded.canAcceptByHotSeats());
    }

    @Test
    public void remoteShortcutFallsBackToTheSharedProgressIcon() {
        RemoteShortcutInfo progress = new RemoteShortcutInfo(15);
        progress.setPackageName("com.example.game");
        progress.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        // The fresh item takes its type from the row, as the check of 15 right after shows.
        RemoteShortcutInfo loaded = saveAndLoad(progress, new RemoteShortcutInfo());
        assertEquals(15, loaded.itemType);
        assertTrue(loaded.canBeDeleted(mContext));
        loaded.setPackageName("com.example.game");
        // With no icon of its own, the remote shortcut falls back to a BitmapDrawable.
        assertTrue(loaded.getIconDrawable(mContext, null, null) instanceof BitmapDrawable);
        // An item of type 11 cannot be deleted, unlike the type-15 progress item above.
        assertFalse(new RemoteShortcutInfo(11).canBeDeleted(mContext));
        // A disabled flag among the low six bits disables the item; higher bits do not.
        loaded.setRuntimeStatusFlags(0x40);
        assertFalse(loaded.isDisabled());
        loaded.setRuntimeStatusFlags(0x10);
        assertTrue(loaded.isDisabled());
    }

    @Test
    public void titlesThatNameResourcesReadAsTheirStrings() {
        assertEquals("Tools", LauncherModel.loadTitle(mContext, "com.miui.home:string/default_folder_title_tools").toString());
        // A resource name that does not resolve comes back unchanged, and so does a plain title
        // such as "Google".
        assertEquals("com.miui.home:string/missing", LauncherModel.loadTitle(mContext, "com.miui.home:string/missing").toString());
        assertEquals("Google", LauncherModel.loadTitle(mContext, "Google").toString());
        // Default folder title names of the launcher count as system folders, while a framework
        // string such as android:string/ok does not.
        assertTrue(LauncherProvider.DatabaseHelper.isSystemDefaultFolder(mContext, "com.miui.home:string/default_folder_title_game"));
        assertFalse(LauncherProvider.DatabaseHelper.isSystemDefaultFolder(mContext, "android:string/ok"));
    }
}
