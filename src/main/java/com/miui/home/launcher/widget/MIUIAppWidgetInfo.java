package com.miui.home.launcher.widget;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.MIUIWidgetBasicInfo;
import com.miui.home.launcher.MIUIWidgetUtil;

public class MIUIAppWidgetInfo extends MIUIWidgetBasicInfo {
    public boolean miuiAutoScale;
    public String miuiWidgetRefresh;
    public int miuiWidgetRefreshMinInterval;
    public Bundle widgetExtras;

    public int getAppWidgetId() {
        return -1;
    }

    /**
     * Fields stay unchanged when parsing returns null, so earlier or default values remain.
     */
    public void initMiuiAttribute(ComponentName componentName) {
        AppWidgetProviderMeta parseMetaInfoFromAppWidgetProvider = MIUIWidgetUtil.parseMetaInfoFromAppWidgetProvider(Application.getInstance(), componentName);
        if (parseMetaInfoFromAppWidgetProvider != null) {
            this.isMIUIWidget = parseMetaInfoFromAppWidgetProvider.isMIUIWidget;
            this.miuiWidgetRefresh = parseMetaInfoFromAppWidgetProvider.refreshMode;
            this.miuiWidgetRefreshMinInterval = parseMetaInfoFromAppWidgetProvider.minRefreshInterval;
            this.miuiAutoScale = parseMetaInfoFromAppWidgetProvider.miuiAutoScale;
        }
    }

    public long getMIUIWidgetRefreshMinInterval() {
        // Non-positive intervals give 0; positive ones are raised to at least 10000, so 3000 gives
        // 10000 and 60000 stays 60000.
        return this.miuiWidgetRefreshMinInterval <= 0 ? 0 : (long) Math.max(this.miuiWidgetRefreshMinInterval, 10000);
    }

    public boolean needRefreshWhenExposure() {
        // A null refresh mode yields false because equals is called on the literal.
        return "exposure".equals(this.miuiWidgetRefresh);
    }

    public Intent obtainMIUIWidgetUpdateIntent(int[] appWidgetIds, ComponentName componentName) {
        // Returns null without a component; otherwise the intent is explicit to that component and
        // carries the given ids unchanged.
        if (componentName == null) {
            return null;
        }
        Intent intent = new Intent("miui.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("appWidgetIds", appWidgetIds);
        intent.setComponent(componentName);
        return intent;
    }
}
