/*
 * Holds one entry's package name, title, icon resource, integer status and origin; after
 * construction only the status can change, through setStatus.
 */
package com.miui.home.settings;

public class DeleteAppInfo {
    private FromType fromType;
    private String iconResource;
    private String packageName;
    private int status;
    private String title;

    public DeleteAppInfo(String packageName, int status, String title, String iconResource, FromType fromType) {
        this.packageName = packageName;
        this.status = status;
        this.title = title;
        this.iconResource = iconResource;
        this.fromType = fromType;
    }

    public FromType getFromType() {
        return this.fromType;
    }

    public String getIconResource() {
        return this.iconResource;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // fromType is left out of this text, so two entries that differ only in origin print
        // identically.
        return "DeleteAppInfo{packageName='" + this.packageName + '\'' + ", status=" + this.status + ", title='" + this.title + '\'' + ", iconResource='" + this.iconResource + '\'' + '}';
    }

    /**
     * Records where an entry came from, as one of two constants: XML or MIUI_AUTO_PARSE.
     */
    public enum FromType {
        XML,
        MIUI_AUTO_PARSE
    }
}
