package com.miui.home.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Parcel;

/**
 * A widget provider as the launcher offers it, with the widget id bound for it once it is added.
 */
public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {
    private int mAppWidgetId = -1;

    /** A copy of the framework's provider info. */
    public static LauncherAppWidgetProviderInfo fromProviderInfo(AppWidgetProviderInfo info) {
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LauncherAppWidgetProviderInfo copy = new LauncherAppWidgetProviderInfo(parcel);
        parcel.recycle();
        return copy;
    }

    private LauncherAppWidgetProviderInfo(Parcel parcel) {
        super(parcel);
    }

    public int getAppWidgetId() {
        return mAppWidgetId;
    }

    public void setAppWidgetId(int appWidgetId) {
        mAppWidgetId = appWidgetId;
    }
}
