/*
 * Hosts the launcher's app widgets under one fixed host id, and gives each widget a
 * LauncherWidgetHostView as its view.
 */
package com.miui.home.launcher;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.miui.launcher.views.LauncherWidgetHostView;

/**
 * The launcher's host of app widgets.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {
    public static final int APPWIDGET_HOST_ID = 1024;

    public LauncherAppWidgetHost(Context context) {
        super(context, APPWIDGET_HOST_ID);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        // Every provider gets the same view class; the widget id and provider info passed in play
        // no part in the choice.
        return new LauncherWidgetHostView(context);
    }
}
