package com.miui.home.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * An app widget on a screen (item type 4): its widget id, its provider and its view.
 */
public class LauncherAppWidgetInfo extends MIUIWidgetBasicInfo {
    public int appWidgetId;
    public ComponentName providerName;
    public String packageName;
    public AppWidgetHostView hostView;
    /** The widget id it had before a restore gave it a new one; -1 when it kept its id. */
    public int originWidgetId = -1;

    public LauncherAppWidgetInfo(int appWidgetId) {
        this.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        this.appWidgetId = appWidgetId;
    }

    public LauncherAppWidgetInfo(int appWidgetId, LauncherAppWidgetProviderInfo providerInfo) {
        this(appWidgetId);
        this.providerName = providerInfo.providerInfo.provider;
        this.packageName = this.providerName == null ? null : this.providerName.getPackageName();
    }

    @Override
    public void load(Context context, Cursor c) {
        super.load(context, c);
        this.appWidgetId = c.getInt(ItemQuery.APPWIDGET_ID);
        String provider = c.getString(ItemQuery.APPWIDGET_PROVIDER);
        this.providerName = provider == null ? null : ComponentName.unflattenFromString(provider);
        this.packageName = this.providerName == null ? null : this.providerName.getPackageName();
    }

    @Override
    public void onAddToDatabase(Context context, ContentValues values) {
        super.onAddToDatabase(context, values);
        values.put("appWidgetId", this.appWidgetId);
        values.put("appWidgetProvider", this.providerName == null ? null : this.providerName.flattenToString());
    }

    public int getAppWidgetId() {
        return this.appWidgetId;
    }

    /** The label its provider gives the widget, or its title when the provider is not installed. */
    public CharSequence getLable() {
        android.appwidget.AppWidgetProviderInfo info = android.appwidget.AppWidgetManager.getInstance(Application.getInstance()).getAppWidgetInfo(this.appWidgetId);
        return info != null ? info.loadLabel(Application.getInstance().getPackageManager()) : this.mTitle;
    }

    public ComponentName getProvider() {
        return this.providerName;
    }

    @Override
    public String toString() {
        return super.toString() + " appWidgetId=" + this.appWidgetId + " provider=" + this.providerName;
    }
}
