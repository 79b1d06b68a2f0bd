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
}
