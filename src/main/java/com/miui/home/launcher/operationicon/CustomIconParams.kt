package com.miui.home.launcher.operationicon

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * A custom (operation) icon the app store set for a package: its id, the deeplink a tap on the
 * icon opens once, and whether that deeplink can be opened and was opened.
 */
class CustomIconParams(val packageName: String, val id: String, val deeplink: String?) {
    var isDeeplinkAvailable = false
    var isDeeplinkLaunched = false

    val isDeeplinkValid: Boolean
        get() = isDeeplinkAvailable && !TextUtils.isEmpty(deeplink)

    /** The deeplink aimed at the icon's package; null without a deeplink. */
    fun createLaunchIntent(): Intent? {
        if (TextUtils.isEmpty(deeplink)) return null
        return Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun toJSONString(): String {
        return JSONObject().put(KEY_PACKAGE, packageName).put(KEY_ID, id).put(KEY_DEEPLINK, deeplink)
                .put(KEY_LAUNCHED, isDeeplinkLaunched).toString()
    }

    companion object {
        private const val KEY_PACKAGE = "packageName"
        private const val KEY_ID = "id"
        private const val KEY_DEEPLINK = "deeplink"
        private const val KEY_LAUNCHED = "deeplinkLaunched"

        @JvmStatic
        fun createFromJSON(json: String?): CustomIconParams? {
            if (json == null) return null
            return try {
                val fields = JSONObject(json)
                CustomIconParams(fields.getString(KEY_PACKAGE), fields.getString(KEY_ID), fields.optString(KEY_DEEPLINK, null)).apply {
                    isDeeplinkLaunched = fields.optBoolean(KEY_LAUNCHED)
                }
            } catch (e: JSONException) {
                null
            }
        }

        /** Null when the bundle lacks the package or the id. */
        @JvmStatic
        fun createFromBundle(bundle: Bundle?): CustomIconParams? {
            val packageName = bundle?.getString(KEY_PACKAGE)
            val id = bundle?.getString(KEY_ID)
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(id)) return null
            return CustomIconParams(packageName!!, id!!, bundle.getString(KEY_DEEPLINK))
        }
    }
}
