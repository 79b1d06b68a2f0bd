package com.miui.home.launcher.defaultlayout

import android.content.ComponentName
import android.content.ContentValues
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase

import com.miui.home.launcher.LauncherProvider
import com.miui.home.launcher.LauncherSettings

/**
 * An app widget of the layout: its provider from packageName and className and its span. The
 * widget id is allocated when the launcher first binds it, so the row starts with -1.
 */
class AppWidgetNode : ItemNode() {
    override fun parse(context: DefaultContext) {
        super.parse(context)
        addAppWidget(context.getMDb(), mValues!!, mTypedArray!!)
        parseNext(context)
    }

    private fun addAppWidget(db: SQLiteDatabase, values: ContentValues, typedArray: TypedArray) {
        val packageName = typedArray.getString(1)
        val className = typedArray.getString(0)
        if (packageName == null || className == null) {
            return
        }
        values.put("appWidgetProvider", ComponentName(packageName, className).flattenToString())
        values.put("appWidgetId", -1)
        values.put("itemType", LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET)
        values.put("spanX", typedArray.getInt(18, 1))
        values.put("spanY", typedArray.getInt(19, 1))
        LauncherProvider.safelyInsertDatabase(db, LauncherSettings.Favorites.TABLE_NAME, null, values)
    }
}
