/*
 * Keeps customized icon parameters per package name in a concurrent in-memory map, backed by a
 * private SharedPreferences file that holds each entry as a JSON string. Registering an icon first
 * loads the file once, stores new or changed entries both in memory and on disk, then recomputes
 * whether the entry's deeplink can be opened. Lookups, listing and removal touch only the map and
 * do not trigger the load; removals reach the file only when saveToLocal rewrites it.
 */
package com.miui.home.launcher.operationicon

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import com.miui.home.launcher.Application
import java.util.concurrent.ConcurrentHashMap

class MarketCustomizeIconLocalCache {
    private val sharePreference: SharedPreferences = Application.getInstance().getSharedPreferences("market_customize_icon", Context.MODE_PRIVATE)
    private val validDeppLinkMap: MutableMap<String, CustomIconParams> = ConcurrentHashMap()
    /**
     * Set once the file has been read; it is checked and written under the lock in ensureInit.
     */
    private var init = false

    operator fun get(key: String): CustomIconParams? {
        return validDeppLinkMap.get(key)
    }

    private fun ensureInit() {
        synchronized(this) {
            if (init) return
            val cacheMap: Map<String, *> = sharePreference.getAll()
            for ((key, value) in cacheMap.entries) {
                // Values that createFromJSON cannot turn into params are skipped.
                CustomIconParams.createFromJSON(value as String)?.let {
                    validDeppLinkMap.put(key, it)
                }
            }
            init = true
        }
    }

    val all: List<CustomIconParams>
        get() {
            val list: MutableList<CustomIconParams> = ArrayList()
            for ((key, value) in validDeppLinkMap) {
                list.add(value)
            }
            return list
        }

    fun remove(packageName: String) {
        validDeppLinkMap.remove(packageName)
    }

    fun registerCustomizeIcon(icon: CustomIconParams) {
        ensureInit()
        var cache = validDeppLinkMap.get(icon.packageName)
        // The same package with the same id keeps the cached instance and its flags, such as
        // isDeeplinkLaunched, and the file is not rewritten.
        if (cache == null || icon.id != cache.id) {
            cache = icon
            validDeppLinkMap.put(icon.packageName, icon)
            save(icon)
        }
        updateDeeplinkStatus(cache)
    }

    // The deeplink is available only if an enabled, reachable activity of the target package handles it.
    private fun updateDeeplinkStatus(params: CustomIconParams) {
        val intent: Intent? = params.createLaunchIntent()
        var available = false
        if (intent != null) {
            val resolveInfos = Application.getInstance().packageManager.queryIntentActivities(intent, 0)
            for (resolveInfo in resolveInfos) {
                if (resolveInfo.activityInfo == null || !resolveInfo.activityInfo.enabled) continue
                // The activity must be exported or belong to this launcher, and it must also
                // belong to the icon's package.
                if (resolveInfo.activityInfo.exported
                        || TextUtils.equals(resolveInfo.activityInfo.packageName, Application.getInstance().packageName)) {
                    if (TextUtils.equals(resolveInfo.activityInfo.packageName, params.packageName)) {
                        available = true
                    }
                }
            }
        }
        params.isDeeplinkAvailable = available
    }

    fun saveToLocal() {
        val editor = sharePreference.edit()
        // Clearing first drops keys no longer in the map, such as those taken out by remove.
        editor.clear()
        for ((key, value) in validDeppLinkMap) {
            editor.putString(key, value.toJSONString())
        }
        editor.apply()
    }

    fun save(params: CustomIconParams) {
        validDeppLinkMap[params.packageName] = params
        sharePreference.edit().putString(params.packageName, params.toJSONString()).apply()
    }

}
