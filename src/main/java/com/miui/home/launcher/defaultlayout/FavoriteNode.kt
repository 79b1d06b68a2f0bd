/*
 * Turns one app element of the default layout into a row of the favorites table. parse lets the
 * base parse fill the node's values and attributes, writes the app row, and only then calls
 * parseNext, which recycles the attributes and runs the next element. Inside a folder the row is
 * tied to that folder instead of a screen.
 */
package com.miui.home.launcher.defaultlayout

import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase

import com.miui.home.launcher.LauncherProvider
import com.miui.home.launcher.LauncherSettings

/**
 * An app of the layout: its launch intent from packageName and className. Inside a folder
 * element it goes into that folder.
 */
class FavoriteNode : ItemNode() {
    override fun parse(context: DefaultContext) {
        super.parse(context)
        // This must run before parseNext, because parseNext recycles mTypedArray and sets it to
        // null.
        addFavorite(context.getMDb(), mValues!!, mTypedArray!!, context.getCurrentFolderId())
        parseNext(context)
    }

    private fun addFavorite(db: SQLiteDatabase, values: ContentValues, typedArray: TypedArray, folderId: Long) {
        val packageName = typedArray.getString(1)
        val className = typedArray.getString(0)
        // An element without a package or a class inserts no row, but parse still goes on to the
        // next element.
        if (packageName == null || className == null) {
            return
        }
        // A negative folderId leaves container and screen as the base parse put them.
        if (folderId >= 0) {
            values.put("container", folderId)
            values.remove("screen")
        }
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setComponent(ComponentName(packageName, className))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        values.put("intent", intent.toUri(0))
        values.put("title", typedArray.getString(20))
        values.put("itemType", LauncherSettings.Favorites.ITEM_TYPE_APPLICATION)
        // An app always takes one cell, one by one.
        values.put("spanX", 1)
        values.put("spanY", 1)
        // Without that attribute the flags are 0.
        values.put("itemFlags", typedArray.getInt(8, 0))
        LauncherProvider.safelyInsertDatabase(db, LauncherSettings.Favorites.TABLE_NAME, null, values)
    }
}
