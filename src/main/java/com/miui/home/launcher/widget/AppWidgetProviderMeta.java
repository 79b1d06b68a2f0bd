/*
 * Plain holder for values parsed about an app widget provider; MIUIAppWidgetInfo.initMiuiAttribute
 * copies each of its four public fields into itself.
 */
package com.miui.home.launcher.widget;

public class AppWidgetProviderMeta {
    public AppWidgetProviderMeta(boolean isMIUIWidget,
            String refreshMode, int minRefreshInterval, boolean miuiAutoScale) {
        this.isMIUIWidget = isMIUIWidget;
        this.refreshMode = refreshMode;
        this.minRefreshInterval = minRefreshInterval;
        this.miuiAutoScale = miuiAutoScale;
    }

    public boolean isMIUIWidget;
    public String refreshMode;
    public int minRefreshInterval;
    public boolean miuiAutoScale;
}
