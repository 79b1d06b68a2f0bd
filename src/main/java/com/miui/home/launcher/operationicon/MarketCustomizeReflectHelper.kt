package com.miui.home.launcher.operationicon

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log

/**
 * Reads the theme engine's custom icons by reflection: the parameters a custom icon drawable
 * carries, and the ids of the custom icons in force now (package to id).
 */
object MarketCustomizeReflectHelper {
    private const val TAG = "MarketCustomizeReflect"

    @JvmStatic
    fun getCustomizeParamsFromDrawable(drawable: Drawable): Bundle? {
        return try {
            drawable.javaClass.getMethod("getCustomizeParams").invoke(drawable) as Bundle?
        } catch (e: ReflectiveOperationException) {
            Log.w(TAG, "getCustomizeParams", e)
            null
        }
    }

    @JvmStatic
    fun getCurrentValidCustomizeIconIDs(): Map<String, String> {
        return try {
            @Suppress("UNCHECKED_CAST")
            (Class.forName("miui.content.res.IconCustomizer").getMethod("getCurrentValidCustomizeIconIDs")
                    .invoke(null) as Map<String, String>?) ?: emptyMap()
        } catch (e: ReflectiveOperationException) {
            Log.w(TAG, "getCurrentValidCustomizeIconIDs", e)
            emptyMap()
        }
    }
}
