/*
 * Builds the column values shared by every layout item before a subclass adds its own and inserts
 * the row. parse creates a fresh ContentValues and takes the current typed array and token from
 * the DefaultContext. It then fills the profile, container, screen and cell coordinates.
 * Subclasses call it first and then read mValues and mTypedArray.
 */
package com.miui.home.launcher.defaultlayout

import android.content.ContentValues
import android.content.Context
import android.content.res.TypedArray
import android.os.Process

import com.miui.home.launcher.Application
import com.miui.home.launcher.DeviceConfig
import com.miui.home.launcher.install.AutoInstallsLayout
import com.miui.home.library.compat.UserManagerCompat

open class ItemNode : Node() {
    /**
     * Replaced on every parse call and null until the first one, so subclasses must call
     * super.parse before reading it.
     */
    var mValues: ContentValues? = null
        private set

    open fun parse(context: DefaultContext) {
        mValues = ContentValues()
        mTypedArray = context.getCurrentTypedArray()
        fillCommonContentValues(mTypedArray!!, mValues!!, context.getMCurrentToken()!!)
    }

    private fun fillCommonContentValues(typedArray: TypedArray, values: ContentValues, token: String) {
        values.put("profileId", UserManagerCompat.getInstance(Application.getInstance() as Context)
            .getSerialNumberForUser(Process.myUserHandle()))
        val container = getContainer(typedArray)
        values.put("container", container)
        // Screen is stored only for the desktop container; other containers leave it unset.
        if (isInDesktopContainer(container)) {
            values.put("screen", typedArray.getString(17))
        }
        values.put("cellX", getCellX(typedArray, container, token))
        values.put("cellY", AutoInstallsLayout.convertToDistanceFromEnd(typedArray.getString(25), DeviceConfig.getCellCountY()))
    }

    private fun getContainer(typedArray: TypedArray): String? {
        var container: String? = typedArray.getString(4)
        // A missing or empty container attribute falls back to -100, the value
        // isInDesktopContainer treats as the desktop.
        if (container.isNullOrEmpty()) {
            container = (-100).toString()
        }
        return container
    }

    // Mirrors the cell column for right-to-left layouts on the desktop
    private fun getCellX(typedArray: TypedArray, container: String?, token: String): String? {
        var x = typedArray.getString(24)
        // Example: with 4 columns, x = 0 and a span of 1 (attribute 18, default 1), the mirrored
        // column is 4 - 0 - 1 = 3. Tokens not listed in isNeedAdaptToRtl keep their column.
        if (!x.isNullOrEmpty() && DeviceConfig.isLayoutRtl() && isInDesktopContainer(container) && isNeedAdaptToRtl(token)) {
            x = (DeviceConfig.getCellCountX() -
                    x.toInt() - typedArray.getInt(18, 1))
                .toString()
        }
        return x
    }

    private fun isNeedAdaptToRtl(token: String): Boolean {
        return when (token) {
            "favorite",
            "shortcut",
            "folder",
            "appwidget",
            "maml",
            "folder_2x2_4",
            "folder_2x2_9" -> true;
            else -> false;
        }
    }

    private fun isInDesktopContainer(container: String?): Boolean {
        return (-100).toString() == container
    }
}
