/*
 * Finds which of the current user's launcher activities may be hidden. loadAndGetHideApps runs the
 * whole pass: it builds an AppInfo for each activity, drops file explorer and contacts on shielded
 * devices, and tests the rest with isHideAppValid, which calls isUninstallAppValid before reading
 * the app's third-party config. Accepted entries get an icon and go into the main list, and file
 * explorer and contacts also go into the specific list. The two lists are swapped in together once
 * the loop ends, so the getters always reflect the last completed load, and before any load they
 * return empty lists.
 */
package com.miui.home.settings

import android.content.Context
import android.os.Process
import android.text.TextUtils

import com.miui.home.launcher.AppInfo
import com.miui.home.launcher.Application
import com.miui.home.launcher.IconProvider
import com.miui.home.launcher.ItemInfo
import com.miui.home.launcher.Launcher
import com.miui.home.launcher.common.DeviceLevelUtils
import com.miui.home.launcher.common.Utilities
import com.miui.home.library.compat.LauncherAppsCompat

import java.util.ArrayList

import miuix.os.Build

/**
 * Builds the list of the current user's launcher activities that may be hidden, plus a sub-list
 * holding only the file explorer and contacts entries. Both getters return the internal lists; each
 * load builds new lists, so lists returned earlier keep their contents.
 */
class HideAppController(private val mContext: Context) {
    /**
     * Each load swaps in a whole new list instead of changing the old one, and volatile makes the
     * new reference visible to threads that read it through the getters.
     */
    @Volatile
    private var mHideAppsList: MutableList<AppInfo> = ArrayList()
    @Volatile
    private var mSpecificApplications: MutableList<AppInfo> = ArrayList()
    private var mIconProvider: IconProvider? = null

    /**
     * All three checks must pass. For example, an app the launcher can delete is rejected at once,
     * while an undeletable app whose config allows hiding and has a null prohibited list is
     * accepted.
     */
    private fun isHideAppValid(appInfo: AppInfo): Boolean {
        //隐藏应用：1.用户不可主动卸载的应用 2.并且当前启动器的三方机型适配项的hideAppItem属性值为true 3.prohibitHiddenActivities不包含该activity名字
        if (isUninstallAppValid(appInfo, Application.getLauncher())) {
            return false
        }
        val config = appInfo.thirdApplicationConfig
        if (config == null) {
            return false
        }
        // Build.IS_MMETMA_LAUNCHER picks which config flag decides hiding.
        val hideAppItem =
            if (Build.IS_MMETMA_LAUNCHER) config.globalHideAppItem else config.hideAppItem
        if (!hideAppItem) {
            return false
        }
        val prohibitHiddenActivities = config.prohibitHiddenActivities
        // A null prohibited list blocks nothing; otherwise any exact class-name match rejects the
        // activity, and TextUtils.equals also treats two nulls as equal.
        return if (prohibitHiddenActivities == null) {
            true
        } else {
            prohibitHiddenActivities.none {
                TextUtils.equals(it, appInfo.className)
            }
        }
    }

    /**
     * True only when a launcher exists, the item is an application or passes
     * Utilities.isHybirdApp, and canBeDeleted agrees. With a null launcher it returns false, so
     * the check excludes nothing.
     */
    private fun isUninstallAppValid(shortCutItem: ItemInfo, launcher: Launcher?): Boolean {
        return if (launcher == null
            || !shortCutItem.isApplicatoin && !Utilities.isHybirdApp(shortCutItem)
        ) {
            false
        } else shortCutItem.canBeDeleted(launcher)
    }

    fun getSpecificAppCount(): Int {
        return mSpecificApplications.size
    }

    fun getSpecificApplications(): List<AppInfo> {
        return mSpecificApplications
    }

    fun isShowShortcutManager(): Boolean {
        return false
    }

    fun loadAndGetHideApps(): List<AppInfo> {
        // Each load fills new lists, so repeated loads add no duplicates.
        val hideAppsList: MutableList<AppInfo> = ArrayList()
        val specificApplications: MutableList<AppInfo> = ArrayList()
        // The null package argument asks for activities of every package belonging to this
        // process's user.
        for (activityList in LauncherAppsCompat.getInstance(mContext)
            .getActivityList(null, Process.myUserHandle())) {
            val appInfo = AppInfo(mContext, activityList, activityList.user)

            //需要屏蔽隐藏开关的机型上不显示文件管理和联系人
            if (DeviceLevelUtils.needShieldHideSwitchDevice()) {
                val packageName = appInfo.packageName
                if (hideCalendarAndContacts(packageName)) {
                    continue
                }
            }
            //添加到隐藏应用列表中判断
            if (isHideAppValid(appInfo)) {
                // Icons are fetched only for accepted entries, not for every activity scanned.
                mIconProvider = IconProvider.newInstance(mContext)
                appInfo.iconDrawable = mIconProvider?.getActivityIcon(activityList)
                hideAppsList.add(appInfo)
                // The specific list is a subset of the hide list and shares the same AppInfo
                // objects.
                if (appInfo.packageName == "com.android.fileexplorer"
                    || appInfo.packageName == "com.android.contacts"
                ) {
                    specificApplications.add(appInfo)
                }
            }
        }
        // Assigned only after the loop, so a reader never sees a half-filled list.
        mHideAppsList = hideAppsList
        mSpecificApplications = specificApplications
        return hideAppsList
    }

    /**
     * 判断包名是否为文件管理或联系人应用
     *
     * @return true表示是文件管理或联系人应用
     */
    private fun hideCalendarAndContacts(packageName: String): Boolean {
        return (TextUtils.equals("com.android.fileexplorer", packageName)
                || TextUtils.equals("com.android.contacts", packageName))
    }

    companion object

}
