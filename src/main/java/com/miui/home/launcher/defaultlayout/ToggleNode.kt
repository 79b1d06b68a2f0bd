/*
 * Inserts a one-by-one toggle shortcut row whose intent carries the numeric id from attribute 21,
 * after the base parse has filled the common values.
 */
package com.miui.home.launcher.defaultlayout

import android.content.ContentValues
import android.content.Intent
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase

import com.miui.home.launcher.LauncherProvider

class ToggleNode : ItemNode() {
    override fun parse(context: DefaultContext) {
        super.parse(context)
        mTypedArray = context.getCurrentTypedArray()
        val db = context.getMDb()
        addToggle(db, mValues!!, mTypedArray!!)
        parseNext(context)
    }

    private fun addToggle(db: SQLiteDatabase, values: ContentValues, typedArray: TypedArray) {
        val toggleId = typedArray.getString(21)
        // Without a toggle id nothing is inserted, though parseNext still runs; a non-numeric id
        // makes toInt throw.
        if (toggleId == null) {
            return
        }
        val intent = Intent("com.miui.action.TOGGLE_SHURTCUT")
        intent.putExtra("ToggleId", toggleId.toInt())
        values.put("intent", intent.toUri(0))
        values.put("itemType", 1)
        values.put("iconType", 3)
        values.put("spanX", 1)
        values.put("spanY", 1)
        LauncherProvider.safelyInsertDatabase(db, "favorites", null, values)
    }
}
