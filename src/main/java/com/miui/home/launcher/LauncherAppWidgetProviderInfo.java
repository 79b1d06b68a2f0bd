package com.miui.home.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * A widget provider as the launcher offers it (an item of the widget picker), with the widget id
 * bound for it once it is added (matched to the placed widget by that id).
 */
public class LauncherAppWidgetProviderInfo extends com.miui.home.launcher.widget.MIUIAppWidgetInfo {
    public AppWidgetProviderInfo providerInfo;
    private int mAppWidgetId = -1;

    /** The picker item for a provider; its span comes from the provider's minimum size. */
    public static LauncherAppWidgetProviderInfo fromProviderInfo(Context context, AppWidgetProviderInfo info) {
        LauncherAppWidgetProviderInfo item = new LauncherAppWidgetProviderInfo();
        item.providerInfo = info;
        item.itemType = 6;
        item.spanX = DeviceConfig.getWidgetSpanX(info.minWidth);
        item.spanY = DeviceConfig.getWidgetSpanY(info.minHeight);
        return item;
    }

    public int getAppWidgetId() {
        return mAppWidgetId;
    }

    public void setAppWidgetId(int appWidgetId) {
        mAppWidgetId = appWidgetId;
    }
}
