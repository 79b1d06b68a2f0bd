package com.miui.home.launcher.upgradelayout;

import com.miui.home.launcher.LauncherProvider;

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
        if (!hasComponent()) {
            return;
        }
        this.mValues.put("itemType", 0);
        LauncherProvider.safelyInsertDatabase(context.mDb, "favorites", null, this.mValues);
    }
}
