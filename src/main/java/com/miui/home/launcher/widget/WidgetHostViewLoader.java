package com.miui.home.launcher.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import com.miui.home.launcher.DeviceConfig;

/** Loads the views of widgets; the size options a widget is bound with. */
public class WidgetHostViewLoader {
    /** The size (dp) of the widget's cells, as its minimum and maximum, for the provider. */
    public static Bundle getDefaultOptionsForWidget(Context context, PendingAddWidgetInfo info) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = (int) (info.spanX * DeviceConfig.getCellWidth() / density);
        int height = (int) (info.spanY * DeviceConfig.getCellHeight() / density);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, height);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, width);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, height);
        return options;
    }
}
