package com.miui.home.launcher.common;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.UserHandle;

/** Binding widget ids to providers. */
public class WidgetManagerUtils {
    /** Binds the id to the provider of the user with the options; false when the launcher may not. */
    public static boolean bindAppWidgetIdIfAllowed(Context context, int appWidgetId, UserHandle user, ComponentName provider, Bundle options) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (user == null || user.equals(android.os.Process.myUserHandle())) {
            return manager.bindAppWidgetIdIfAllowed(appWidgetId, provider, options);
        }
        return manager.bindAppWidgetIdIfAllowed(appWidgetId, user, provider, options);
    }

    /** Whether the id is bound to that provider (a restore or an update can leave it unbound). */
    public static boolean isAppWidgetAvailable(Context context, int appWidgetId, ComponentName provider) {
        if (appWidgetId == -1) {
            return false;
        }
        android.appwidget.AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
        return info != null && info.provider != null && info.provider.equals(provider);
    }
}
