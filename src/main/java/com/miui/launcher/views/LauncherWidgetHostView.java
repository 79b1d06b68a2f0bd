package com.miui.launcher.views;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.widget.RemoteViews;

import com.miui.home.launcher.widget.device.LauncherWidgetLayoutFactory;

/**
 * The host view the launcher shows a widget's RemoteViews in (also a picker cell's live preview).
 * The widget's views are made through the launcher's widget layout factory, which scales them.
 */
public class LauncherWidgetHostView extends AppWidgetHostView {
    public LauncherWidgetHostView(Context context) {
        super(context);
    }

    @Override
    public void updateAppWidget(RemoteViews remoteViews) {
        if (remoteViews != null) {
            remoteViews.setLayoutInflaterFactory(new LauncherWidgetLayoutFactory());
        }
        super.updateAppWidget(remoteViews);
    }
}
