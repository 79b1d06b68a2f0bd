package com.miui.home.launcher.upgradelayout;

import com.miui.home.launcher.LauncherProvider;
import com.miui.home.launcher.LauncherSettings;

/**
 * An app in the folder of the upgrade layout. Its container is written as the row id of the
 * folder written before it; without such a folder it writes no row.
 */
public class UpgradeFolderFavoriteInfo extends UpgradeLayoutItemInfo {
    public UpgradeFolderFavoriteInfo(int x, int y, long screenId, long container, String className, String packageName) {
        super(x, y, 1, 1, screenId, container, null, className, packageName, 0);
    }

    @Override
    public void parse(UpgradeLayoutContext context) {
        super.parse(context);
        if (!hasComponent() || context.mFolderId < 0) {
            return;
        }
        this.mValues.put("container", context.mFolderId);
        this.mValues.put("itemType", LauncherSettings.Favorites.ITEM_TYPE_APPLICATION);
        LauncherProvider.safelyInsertDatabase(context.mDb, LauncherSettings.Favorites.TABLE_NAME, null, this.mValues);
    }
}
