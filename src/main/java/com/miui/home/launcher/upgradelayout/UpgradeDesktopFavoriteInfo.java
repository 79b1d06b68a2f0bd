/*
 * Home-screen app entry of an upgrade layout, always one cell with no title and no flags; parsing
 * fills the common columns, then inserts an application row into the favorites table.
 */
package com.miui.home.launcher.upgradelayout;

import com.miui.home.launcher.LauncherProvider;
import com.miui.home.launcher.LauncherSettings;

/**
 * An app on a home screen of the upgrade layout (item type 0, one cell).
 */
public class UpgradeDesktopFavoriteInfo extends UpgradeLayoutItemInfo {
    public UpgradeDesktopFavoriteInfo(int x, int y, long screenId, long container, String className, String packageName) {
        super(x, y, 1, 1, screenId, container, null, className, packageName, 0);
    }

    @Override
    public void parse(UpgradeLayoutContext context) {
        super.parse(context);
        // An entry missing its package or class returns before the insert, so it writes no row and
        // its cell stays empty.
        if (!hasComponent()) {
            return;
        }
        this.mValues.put("itemType", LauncherSettings.Favorites.ITEM_TYPE_APPLICATION);
        LauncherProvider.safelyInsertDatabase(context.mDb, LauncherSettings.Favorites.TABLE_NAME, null, this.mValues);
    }
}
