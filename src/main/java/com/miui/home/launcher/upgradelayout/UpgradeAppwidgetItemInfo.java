package com.miui.home.launcher.upgradelayout;

import android.content.ComponentName;

import com.miui.home.launcher.LauncherProvider;
import com.miui.home.launcher.LauncherSettings;

/**
 * An app widget of the upgrade layout: its provider (package and class) and span. Its widget id
 * is allocated when the launcher first binds it, so the row starts with -1. The picker id names
 * the widget in the widget picker's catalogue.
 */
public class UpgradeAppwidgetItemInfo extends UpgradeLayoutItemInfo {
    public final String mPickerId;

    public UpgradeAppwidgetItemInfo(int x, int y, int spanX, int spanY, long screenId, long container, String title, String className, String packageName, int itemFlags, String pickerId) {
        super(x, y, spanX, spanY, screenId, container, title, className, packageName, itemFlags);
        this.mPickerId = pickerId;
    }

    @Override
    public void parse(UpgradeLayoutContext context) {
        super.parse(context);
        this.mValues.remove("intent");
        this.mValues.put("itemType", LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET);
        this.mValues.put("appWidgetId", -1);
        this.mValues.put("appWidgetProvider", new ComponentName(this.mPackageName, this.mClassName).flattenToString());
        LauncherProvider.safelyInsertDatabase(context.mDb, LauncherSettings.Favorites.TABLE_NAME, null, this.mValues);
    }
}
