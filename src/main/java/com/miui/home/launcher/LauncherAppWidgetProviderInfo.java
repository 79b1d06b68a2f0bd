package com.miui.home.launcher;

import android.appwidget.AppWidgetProviderInfo;

/**
 * A widget offered for adding (from the widget list), before it is on a screen: its provider and,
 * once allocated, its widget id.
 */
public class LauncherAppWidgetProviderInfo extends MIUIWidgetBasicInfo {
    public AppWidgetProviderInfo providerInfo;
    private int mAppWidgetId = -1;

    public int getAppWidgetId() {
        return mAppWidgetId;
    }
}
