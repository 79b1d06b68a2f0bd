/*
 * Implementers get category -999 and an empty category string unless they override them.
 */
package com.miui.home.launcher.widget;

public interface BaseWidgetsVerticalAdapter$MiuiWidget {
    default public int getWidgetCategoryId() {
        return -999;
    }

    default public String getWidgetCategoryString() {
        return "";
    }
}
