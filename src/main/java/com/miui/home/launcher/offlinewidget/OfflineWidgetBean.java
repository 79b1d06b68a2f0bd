/*
 * Read-only holder for an offline app-widget entry: package, provider name, notification flag,
 * type and versions. Nothing here assigns the fields, so they stay null unless set by reflection.
 */
package com.miui.home.launcher.offlinewidget;

import java.util.List;

public class OfflineWidgetBean {
    private String packageName;
    private Integer sendNotification;
    private Integer type;
    private List<String> versionList;
    private String widgetProviderName;

    public String getPackageName() {
        return this.packageName;
    }

    public Integer getSendNotification() {
        return this.sendNotification;
    }

    public Integer getType() {
        return this.type;
    }

    public List<String> getVersionList() {
        return this.versionList;
    }

    public String getWidgetProviderName() {
        return this.widgetProviderName;
    }
}
