/*
 * Exposes big-icon operations to other processes through ContentProvider.call, while query,
 * insert, update, delete and getType do nothing. When big icons are not supported, call returns an
 * empty Bundle for every method. Otherwise it chooses a branch by method name: convert icon sizes,
 * report shortcut locations, report support with the current launcher mode name, or report the
 * resource in use. Unknown methods go to the superclass. Conversion first checks the extras and
 * gets shortcuts grouped by component from BigIconUtil. For each component it builds a big
 * drawable unless the request is for default icons, then updates the icon cache. Finally it passes
 * the collected shortcuts to BigIconConvertSizeController.
 */
package com.miui.home.launcher.bigicon

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.miui.home.launcher.Application
import com.miui.home.launcher.ShortcutInfo
import com.miui.home.launcher.allapps.LauncherModeController

class IconSizeProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        return false
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, contentValues: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    /**
     * Callers that read a boolean from the empty bundle returned on unsupported devices get
     * Bundle's default of false.
     */
    override fun call(authority: String, method: String, arg: String?, extras: Bundle?): Bundle? {
        Log.d(TAG, "method=" + method)
        val result = Bundle()
        if (!BigIconUtil.isSupportBigIcon()) {
            return result
        }
        if (TextUtils.equals(METHOD_CONVERT_ICON_SIZE, method)) {
            result.putBoolean(RESULT_CONVERT_SUCCESS, convertIconSize(extras))
        } else if (TextUtils.equals(METHOD_GET_ICON_LOCATION, method)) {
            result.putSerializable(RESULT_ALL_ICON_LOCATION, getIconLocation(extras))
        } else if (TextUtils.equals(METHOD_SUPPORT_BIG_ICON, method)) {
            result.putBoolean(RESULT_SUPPORT_BIG_ICON, true)
            result.putString(RESULT_LAUNCHER_MODE, LauncherModeController.getCurrentMode().modeName)
        } else if (TextUtils.equals(METHOD_GET_RESOURCE, method)) {
            result.putString(RESULT_RESOURCE, BigIconUtil.getResourceInUse())
        } else {
            return super.call(authority, method, arg, extras)
        }
        return result
    }

    /**
     * Returns false for bad extras, a bad size or a null shortcut map. It also returns false when
     * components needed converting but none produced a drawable. It returns true when nothing
     * needed converting.
     */
    private fun convertIconSize(extras: Bundle?): Boolean {
        if (!isParameterQualified(extras)) {
            return false
        }

        val isDefaultIcon = extras!!.getBoolean(PARAM_IS_DEFAULT)
        // Default requests ignore the iconSize extra and use "1x1", which passes
        // isIconSizeQualified.
        val iconSize = if (isDefaultIcon) "1x1" else extras.getString(PARAM_ICON_SIZE)
        val productId = extras.getString(PARAM_PRODUCT_ID)
        val currentMode = LauncherModeController.getCurrentMode()
        val launcherMode = currentMode.modeName

        if (!isIconSizeQualified(iconSize)) {
            Log.d(TAG, "iconSize = " + iconSize)
            return false
        }

        // Maps each component name to its shortcuts; isParameterQualified has already checked that
        // the package list is non-null, and a null map ends the conversion with false.
        val shortcutCache = BigIconUtil.getShortcutToConvert(extras.getStringArrayList(PARAM_RELATIVE_PACKAGE_LIST)!!)
                ?: return false
        val convertShortcuts = ArrayList<ShortcutInfo>()
        var convertEnable = false
        shortcutCache.entries
                .filter { needToConvert(isDefaultIcon, it.value) }
                .forEach {
                    // Set even if the drawable later comes back null, so it means only that some
                    // component needed conversion.
                    convertEnable = true
                    // For "2x4" the width is 2 (text before the 'x') and the height is 4 (from
                    // index 2 on).
                    val bigIconBitmap = if (!isDefaultIcon) {
                        val packageName = it.key.packageName
                        val activityName = it.key.className
                        // iconSize has the form "NxM": width before the 'x', height after it
                        BigIconUtil.getDisplayBigIconDrawable(packageName, activityName, Process.myUserHandle(),
                                iconSize!!.substring(0, iconSize.indexOf("x")).toInt(), iconSize.substring(2).toInt(),
                                productId, context!!, null)
                    } else null
                    val componentName = it.key
                    val logMsg = "packageName = ${componentName.packageName}" +
                            " activityName = ${componentName.className}" +
                            " iconSize = $iconSize" +
                            " productId = $productId" +
                            " mode = $launcherMode" +
                            " isDefault = $isDefaultIcon" +
                            " drawable = $bigIconBitmap"
                    Log.e(TAG, logMsg)

                    // A non-default component whose drawable is null is skipped entirely: its
                    // shortcuts are not collected and the cache is not updated. For default
                    // requests, null is passed so the cache clears the big icon.
                    if (isDefaultIcon || bigIconBitmap != null){
                        convertShortcuts.addAll(it.value)
                        Application.getInstance().iconCache.updateBigIcons(it.key, if(isDefaultIcon) null else bigIconBitmap)
                    }
                }

        // Candidates existed but every drawable failed, so the conversion is reported as failed.
        if (convertEnable && convertShortcuts.isEmpty()) {
            return false
        }
        if (!convertEnable) {
            return true
        }
        // Receives only the shortcuts whose component was converted in the cache above.
        BigIconConvertSizeController().convertAppIconSize(convertShortcuts, iconSize, productId, isDefaultIcon)
        return true
    }

    /**
     * Returns null for bad extras; call then stores that null in the result bundle.
     */
    private fun getIconLocation(extras: Bundle?): HashMap<String, Int>? {
        if (!isParameterQualified(extras)) {
            return null;
        }
        val shortcutLocations = BigIconUtil.getAllShortcutLocation(extras!!.getStringArrayList(PARAM_RELATIVE_PACKAGE_LIST)!!)
        Log.d(TAG, " getIconLocation = $shortcutLocations")
        return shortcutLocations
    }

    private fun isIconSizeQualified(iconSize: String?): Boolean {
        // Only three-character strings containing 'x' pass: "2x2" passes and "10x2" fails.
        return iconSize != null && iconSize.length == 3 && iconSize.contains("x")
    }

    private fun isParameterQualified(extras: Bundle?): Boolean {
        if (extras == null) {
            Log.d(TAG, "extras = null")
            return false
        }
        if (extras.getStringArrayList(PARAM_RELATIVE_PACKAGE_LIST) == null) {
            Log.d(TAG, "relatePackageList = null")
            return false
        }
        Log.d(TAG, "relatePackageList="
                + extras.getStringArrayList(PARAM_RELATIVE_PACKAGE_LIST).toString())
        return true
    }

    /**
     * Non-default requests always convert; default-icon requests only convert
     * when one of the shortcuts has icon type 8.
     */
    private fun needToConvert(isDefaultIcon: Boolean, list: List<ShortcutInfo>): Boolean {
        if (!isDefaultIcon) {
            return true
        }
        for (shortcutInfo in list) {
            if (shortcutInfo.mIconType == 8) {
                return true
            }
        }
        // Logs only the first shortcut's component, since all entries in the list share the same
        // key.
        Log.d(TAG, " componentName = ${list[0].componentName}" + " no need convert")
        return false
    }

    companion object {
        private const val TAG = "IconSizeProvider"

        private const val METHOD_CONVERT_ICON_SIZE = "convertIconSize"
        private const val METHOD_GET_ICON_LOCATION = "getIconLocation"
        private const val METHOD_SUPPORT_BIG_ICON = "supportLargeIcon"
        private const val METHOD_GET_RESOURCE = "getResourceInUse"

        private const val RESULT_CONVERT_SUCCESS = "conversionSucceeded"
        private const val RESULT_ALL_ICON_LOCATION = "allIconLocation"
        private const val RESULT_SUPPORT_BIG_ICON = "supportLargeIcon"
        private const val RESULT_LAUNCHER_MODE = "launcherMode"
        private const val RESULT_RESOURCE = "result"

        private const val PARAM_IS_DEFAULT = "isDefault"
        private const val PARAM_ICON_SIZE = "iconSize"
        private const val PARAM_PRODUCT_ID = "productId"
        private const val PARAM_RELATIVE_PACKAGE_LIST = "relativePackageList"
    }
}
