package com.miui.home.launcher.widget;

import android.content.ComponentName;

import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.LauncherAppWidgetProviderInfo;
import com.miui.home.launcher.LauncherSettings;

/** A widget about to be added: its provider and the cells it takes, before it has an id. */
public class PendingAddWidgetInfo extends ItemInfo {
    public LauncherAppWidgetProviderInfo info;
    public ComponentName componentName;

    public static PendingAddWidgetInfo newInstance(LauncherAppWidgetProviderInfo providerInfo) {
        PendingAddWidgetInfo pending = new PendingAddWidgetInfo();
        pending.info = providerInfo;
        pending.componentName = providerInfo.providerInfo.provider;
        pending.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        pending.spanX = providerInfo.spanX;
        pending.spanY = providerInfo.spanY;
        return pending;
    }

    /** A placed widget being bound again: its provider and the cells it takes. */
    public static PendingAddWidgetInfo newInstance(com.miui.home.launcher.LauncherAppWidgetInfo widget) {
        PendingAddWidgetInfo pending = new PendingAddWidgetInfo();
        pending.componentName = widget.getProvider();
        pending.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        pending.spanX = widget.spanX;
        pending.spanY = widget.spanY;
        return pending;
    }
}
