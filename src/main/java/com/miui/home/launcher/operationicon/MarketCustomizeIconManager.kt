/*
 * Coordinates customized icons around one shared local cache. Registering a drawable extracts its
 * params into the cache. Launching a cached item hands out its deeplink intent once, marking it
 * launched, saving it and reporting the click. On launcher resume, at most every five minutes, a
 * background task compares cached ids with the currently valid ones, drops stale entries,
 * broadcasts the changed packages and asks the model to refresh their icons.
 */
package com.miui.home.launcher.operationicon

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.UserHandle
import com.miui.home.launcher.AllAppsList
import com.miui.home.launcher.Application
import com.miui.home.launcher.LauncherModel
import com.miui.home.launcher.ShortcutInfo
import com.miui.home.launcher.common.BackgroundThread

object MarketCustomizeIconManager {
    private var lastRefreshTime: Long = 0
    private val localCache = MarketCustomizeIconLocalCache()

    @JvmStatic
    fun getLaunchDpIntent(launchInfo: ShortcutInfo): Intent? {
        localCache[launchInfo.getPackageName()]?.let {
            // Items whose mIconType is 8 get no deeplink and record no launch.
            if (launchInfo.mIconType != 8) {
                var deepLinkIntent = it.createLaunchIntent()
                // An invalid or already used deeplink yields null, yet the launch is still
                // recorded and reported with actionSuccess false.
                if (!it.isDeeplinkValid || it.isDeeplinkLaunched) {
                    deepLinkIntent = null
                }
                val isNewInstalled = launchInfo.isNewInstalled
                onDeepLinkLaunched(it, isNewInstalled, deepLinkIntent != null)
                return deepLinkIntent
            }
        }
        return null
    }

    private fun refresh(model: LauncherModel, updates: Set<String>?) {
        for ((key, value) in getPackageIconsUpdateMap(model, updates)) {
            model.onPackageIconsUpdated(value, key)
        }
    }

    /**
     * Groups matching packages by user so the model can update each user's icons; updates must be
     * non-null whenever the app list has entries.
     */
    private fun getPackageIconsUpdateMap(model: LauncherModel, updates: Set<String>?): HashMap<UserHandle, HashSet<String>> {
        val updateMap: HashMap<UserHandle, HashSet<String>> = HashMap()
        val appList: AllAppsList? = model.allAppList
        if (appList != null) {
            val allAppsList = appList.allAppsList
            if (allAppsList != null) {
                for (appInfo in allAppsList) {
                    if (updates!!.contains(appInfo.packageName)) {
                        var set = updateMap[appInfo.user]
                        if (set == null) {
                            set = HashSet()
                            updateMap[appInfo.user] = set
                        }
                        set.add(appInfo.packageName)
                    }
                }
            }
        }
        return updateMap
    }

    @JvmStatic
    fun isCustomizeIcon(drawable: Drawable): Boolean {
        // Only interfaces declared directly by the drawable's own class are checked, not those of
        // its superclasses.
        val interfaces = drawable.javaClass.interfaces
        for (c in interfaces) {
            if ("miui.content.res.ICustomizeIcon" == c.name) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    private fun onDeepLinkLaunched(params: CustomIconParams, fromDesktop: Boolean, actionSuccess: Boolean) {
        params.isDeeplinkLaunched = true
        localCache.save(params)
        CustomizeIconEventTracker.getInstance().onAppDeepLinkClick(params, fromDesktop, actionSuccess)
    }

    @JvmStatic
    fun onLauncherResume() {
        val delataTime = System.currentTimeMillis() - lastRefreshTime
        // A negative delta covers a clock set backwards. Because lastRefreshTime starts at 0, the
        // first resume always refreshes; after that, a resume 200000 ms later skips and one 400000
        // ms later runs.
        if (delataTime < 0 || delataTime > 5 * 60 * 1000) {
            BackgroundThread.post { refreshCustomizeIcon() }
            // The timestamp is taken when the task is posted, not when it finishes.
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    private fun refreshCustomizeIcon() {
        var dirtyLocalCache = false
        val updatesPackages: HashSet<String?> = HashSet()
        val allCustomizeIconIDs = MarketCustomizeReflectHelper.getCurrentValidCustomizeIconIDs()
        for ((key, value) in allCustomizeIconIDs) {
            updatesPackages.add(key)
        }
        // Cached entries that match a valid id are unchanged and leave the set; missing or
        // different ones are updated and evicted. Example: valid {a:1, b:2} and cache {a:1, c:3}
        // give updates {b, c} and cache {a:1}.
        for (params in localCache.all) {
            if (!allCustomizeIconIDs.containsKey(params.packageName)
                    || params.id != allCustomizeIconIDs[params.packageName]) {
                updatesPackages.add(params.packageName)
                localCache.remove(params.packageName)
                dirtyLocalCache = true
            } else {
                updatesPackages.remove(params.packageName)
            }
        }
        if (dirtyLocalCache) {
            // Evictions change only the map until this rewrites the file.
            localCache.saveToLocal()
        }
        if (!updatesPackages.isEmpty()) {
            val broadcast = Intent("com.miui.action.CUSTOMIZED_ICON_CHANGED")
            broadcast.putExtra("data", updatesPackages)
            Application.getInstance().sendBroadcast(broadcast)
            refresh(Application.getInstance().model, updatesPackages as Set<String>?)
        }
    }

    @JvmStatic
    fun registerCustomizeIcon(drawable: Drawable) {
        val params = MarketCustomizeReflectHelper.getCustomizeParamsFromDrawable(drawable)
        CustomIconParams.createFromBundle(params)?.let {
            localCache.registerCustomizeIcon(it)
        }
    }

    operator fun get(key: String): CustomIconParams? {
        return localCache[key]
    }
}
