/*
 * Turns one big-folder element of the default layout into a folder row, then moves on to the next
 * element.
 */
package com.miui.home.launcher.defaultlayout

import android.content.ContentValues
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase

import com.miui.home.launcher.LauncherProvider

class Folder_2x2_4_Node : ItemNode() {

    override fun parse(context: DefaultContext) {
        super.parse(context)
        val db = context.getMDb()
        // This runs before parseNext, which recycles the attributes that addFolder still reads.
        addFolder(db, mValues!!, mTypedArray!!)
        parseNext(context)
    }

    private fun addFolder(db: SQLiteDatabase, values: ContentValues, typedArray: TypedArray) {
        // A 2x2 folder that previews four items: item type 21.
        LauncherProvider.DatabaseHelper.addFolder(db, values, typedArray.getString(20),
            21, 2, 2)
    }
}
