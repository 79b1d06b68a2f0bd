package com.miui.launcher.views;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * The host view the launcher shows a widget's RemoteViews in (also a picker cell's live preview).
 */
public class LauncherWidgetHostView extends AppWidgetHostView {
    public LauncherWidgetHostView(Context context) {
        super(context);
    }
}
