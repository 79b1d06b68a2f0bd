/*
 * Lists the favorites table's columns as one projection array and gives each column a constant
 * index, so that cursor reads such as ItemInfo.load can fetch values by position instead of
 * looking columns up by name.
 */
package com.miui.home.launcher;

/**
 * The columns the launcher reads from the favorites table, and their positions in COLUMNS.
 */
public class ItemQuery {
    /**
     * Each index constant below must equal its column's position in this array (23 columns, 0 to
     * 22); inserting or reordering a column here means shifting every later constant to match.
     */
    public static final String[] COLUMNS = {
            "_id", "intent", "title", "iconType", "icon", "iconPackage", "iconResource", "container",
            "itemType", "appWidgetId", "screen", "cellX", "cellY", "spanX", "spanY", "uri", "itemFlags",
            "appWidgetProvider", "profileId", "product_id", "iconUri", "launchCount", "label"};
    public static final int ID = 0;
    public static final int INTENT = 1;
    public static final int TITLE = 2;
    public static final int ICON_TYPE = 3;
    public static final int ICON = 4;
    public static final int ICON_PACKAGE = 5;
    public static final int ICON_RESOURCE = 6;
    public static final int CONTAINER = 7;
    public static final int ITEM_TYPE = 8;
    public static final int APPWIDGET_ID = 9;
    public static final int SCREEN = 10;
    public static final int CELLX = 11;
    public static final int CELLY = 12;
    public static final int SPANX = 13;
    public static final int SPANY = 14;
    public static final int URI = 15;
    public static final int ITEM_FLAGS = 16;
    public static final int APPWIDGET_PROVIDER = 17;
    public static final int PROFILE_ID = 18;
    public static final int PRODUCT_ID = 19;
    public static final int ICON_URI = 20;
    public static final int LAUNCH_COUNT = 21;
    public static final int LABEL = 22;
}
