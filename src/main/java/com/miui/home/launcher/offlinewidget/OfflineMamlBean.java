/*
 * Read-only holder for an offline widget entry: product id, notification flag, span, type and
 * version list. The fields are private and have no setters, so only reflection can fill them.
 */
package com.miui.home.launcher.offlinewidget;

import java.util.List;

public class OfflineMamlBean {
    private String productId;
    /**
     * Boxed integers: a missing value reads as null, so callers must check before unboxing.
     */
    private Integer sendNotification;
    private Integer spanX;
    private Integer spanY;
    private Integer type;
    private List<String> versionList;

    public String getProductId() {
        return this.productId;
    }

    public Integer getSendNotification() {
        return this.sendNotification;
    }

    public Integer getSpanX() {
        return this.spanX;
    }

    public Integer getSpanY() {
        return this.spanY;
    }

    public Integer getType() {
        return this.type;
    }

    public List<String> getVersionList() {
        return this.versionList;
    }
}
