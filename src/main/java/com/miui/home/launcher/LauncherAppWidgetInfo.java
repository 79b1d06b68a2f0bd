package com.miui.home.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * An app widget on a screen (item type 4): its widget id, its provider and its view.
 */
public class LauncherAppWidgetInfo extends com.miui.home.launcher.widget.MIUIAppWidgetInfo {
    public int appWidgetId;
    public ComponentName providerName;
    public String packageName;
    public AppWidgetHostView hostView;
    /** The widget id it had before a restore gave it a new one; -1 when it kept its id. */
    public int originWidgetId = -1;
    /** Set while a restored widget waits for its app (and shows its saved picture). */
    public boolean restoring;

    public LauncherAppWidgetInfo(int appWidgetId) {
        this.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        this.appWidgetId = appWidgetId;
    }

    public LauncherAppWidgetInfo(int appWidgetId, LauncherAppWidgetProviderInfo providerInfo) {
        this(appWidgetId);
        // The widget takes the picker item's place and cells.
        this.container = providerInfo.container;
        this.screenId = providerInfo.screenId;
        this.cellX = providerInfo.cellX;
        this.cellY = providerInfo.cellY;
        this.spanX = providerInfo.spanX;
        this.spanY = providerInfo.spanY;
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

    @Override
    public int getAppWidgetId() {
        return this.appWidgetId;
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    /** The provider's label becomes the widget's title. */
    public void setLabel(CharSequence label) {
        this.mTitle = label;
    }

    /** The widget shows its own views again: it no longer waits for its app after a restore. */
    public void clearRestore() {
        this.restoring = false;
    }

    /** A name no other widget on the screens has: its row id (files saved for it are named by it). */
    public String getUniqueTag() {
        return "appwidget_" + this.id;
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
