/*
 * Adds one folder to the database for the current layout element, using the row values the base
 * parse prepared and the title at attribute index 20.
 */
package com.miui.home.launcher.defaultlayout

import android.content.ContentValues
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase

import com.miui.home.launcher.LauncherProvider

class FolderNode : ItemNode() {
    override fun parse(context: DefaultContext) {
        // Must run first: it creates mValues and mTypedArray, which the non-null assertions below
        // require.
        super.parse(context)
        val db = context.getMDb()
        addFolder(db, mValues!!, mTypedArray!!)
        parseNext(context)
    }

    private fun addFolder(db: SQLiteDatabase, values: ContentValues, typedArray: TypedArray) {
        val title = typedArray.getString(20)
        LauncherProvider.DatabaseHelper.addFolder(db, values, title, 2, 1, 1)
    }
}
