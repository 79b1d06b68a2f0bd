package com.miui.home.launcher.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Switches the widget picker between its thumbnail list and the details of one widget.
 */
public interface WidgetDetailsCallback {
    void onButtonClick();

    void onJumpClick(String description, String title, View view, Drawable drawable);
}
