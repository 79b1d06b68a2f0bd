package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.miui.home.launcher.common.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeLayoutTest {
    @Test
    public void anUpgradeReplacesTheHomeScreensWithTheUpgradeLayoutOnce() throws Exception {
        PreferenceUtils.getInstance().setIsOnUpgradeMiui15(true);
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        assertFalse(PreferenceUtils.getInstance().getIsOnUpgradeMiui15());
        Workspace workspace = launcher.getWorkspace();
        assertEquals(2, workspace.getScreenCount());
        assertEquals(0, workspace.getScreenIdByIndex(0));
        // Screen 0: 8 apps and its 2 MAML widgets (pending: their packages are not on this
        // device); screen 1: the folder, 2 widgets and 6 apps (the two empty slots of the layout
        // write nothing). The hotseat of the old layout stays.
        assertEquals(4, launcher.getHotseatItems().size());
        assertEquals(10, workspace.getCellLayoutById(0).getChildCount());
        assertEquals(2, launcher.getMaMlItems().size());
        assertEquals(9, workspace.getCellLayoutById(1).getChildCount());
        FolderInfo tools = null;
        for (int i = 0; i < workspace.getCellLayoutById(1).getChildCount(); i++) {
            Object tag = workspace.getCellLayoutById(1).getChildAt(i).getTag();
            if (tag instanceof FolderInfo) {
                tools = (FolderInfo) tag;
            }
        }
        assertEquals(21, tools.itemType);
        assertEquals(25, tools.count());
        assertEquals("Tools", tools.getTitle(launcher).toString());
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, ItemQuery.COLUMNS, "itemType = ?", new String[]{"19"}, "cellY")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("d7b7cf12-29ab-4cd6-afe5-f006d5112d48", c.getString(ItemQuery.PRODUCT_ID));
            // The MAML package is not on this device, so the row keeps no resource path.
            assertNull(c.getString(ItemQuery.URI));
        }
    }
}
