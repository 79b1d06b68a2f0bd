/*
 * Same flow as FolderNode, except for the fixed arguments passed to addFolder after the title read
 * from attribute index 20.
 */
package com.miui.home.launcher.defaultlayout

import android.content.ContentValues
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase

import com.miui.home.launcher.LauncherProvider

class Folder_2x2_9_Node : ItemNode() {

    override fun parse(context: DefaultContext) {
        // Fills mValues and mTypedArray before the non-null assertions on the next lines.
        super.parse(context)
        val db = context.getMDb()
        addFolder(db, mValues!!, mTypedArray!!)
        parseNext(context)
    }

    private fun addFolder(db: SQLiteDatabase, values: ContentValues, typedArray: TypedArray) {
        LauncherProvider.DatabaseHelper.addFolder(db, values, typedArray.getString(20),
            22, 2, 2)
    }
}
