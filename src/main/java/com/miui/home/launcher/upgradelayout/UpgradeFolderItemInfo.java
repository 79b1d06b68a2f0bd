package com.miui.home.launcher.upgradelayout;

import com.miui.home.launcher.LauncherProvider;
import com.miui.home.launcher.LauncherSettings;

/**
 * A folder on a home screen of the upgrade layout. A 2x2 folder is the kind that previews four
 * items (type 21), a 1x1 one a plain folder (type 2). Its row id is kept in the context for the
 * folder favorites that follow it.
 */
public class UpgradeFolderItemInfo extends UpgradeLayoutItemInfo {
    public UpgradeFolderItemInfo(int x, int y, int spanX, int spanY, long screenId, String title) {
        super(x, y, spanX, spanY, screenId, LauncherSettings.Favorites.CONTAINER_DESKTOP, title, null, null, 0);
    }

    @Override
    public void parse(UpgradeLayoutContext context) {
        super.parse(context);
        int itemType = this.mSpanX == 2 && this.mSpanY == 2 ? 21 : LauncherSettings.Favorites.ITEM_TYPE_USER_FOLDER;
        context.mFolderId = LauncherProvider.DatabaseHelper.addFolder(context.mDb, this.mValues, this.mTitle, itemType, this.mSpanX, this.mSpanY);
    }
}
