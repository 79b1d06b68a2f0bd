package com.miui.home.launcher.bigicon

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.UserHandle
import com.miui.home.launcher.Application
import com.miui.home.launcher.LauncherSettings
import com.miui.home.launcher.ShortcutInfo
import com.miui.home.launcher.allapps.LauncherModeController
import com.miui.home.launcher.common.LauncherIconSizeProvider

/** Big icons: app icons of the desktop that span more than one cell. */
object BigIconUtil {
    private var resourceInUse: String = ""

    /** Every mode but the elderly one (whose grid is fixed) lets icons grow. */
    @JvmStatic
    fun isSupportBigIcon(): Boolean = !LauncherModeController.isElderlyManMode()

    /** The product whose big icons were last applied; "" when none. */
    @JvmStatic
    fun getResourceInUse(): String = resourceInUse

    /** The app icons on the desktop screens of those packages, by component; null while no Launcher runs. */
    @JvmStatic
    fun getShortcutToConvert(packages: ArrayList<String>): Map<ComponentName, List<ShortcutInfo>>? {
        val workspace = Application.getLauncher()?.workspace ?: return null
        val result = LinkedHashMap<ComponentName, MutableList<ShortcutInfo>>()
        for (i in 0 until workspace.screenCount) {
            val cellLayout = workspace.getCellLayout(i)
            for (j in 0 until cellLayout.childCount) {
                val info = cellLayout.getChildAt(j).tag
                if (info is ShortcutInfo && info.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION
                        && info.container == LauncherSettings.Favorites.CONTAINER_DESKTOP.toLong()
                        && info.componentName != null && packages.contains(info.packageName)) {
                    result.getOrPut(info.componentName) { ArrayList() }.add(info)
                }
            }
        }
        return result
    }

    /** For each app icon of those packages on a desktop screen: "package/class" to the index of its screen. */
    @JvmStatic
    fun getAllShortcutLocation(packages: ArrayList<String>): HashMap<String, Int> {
        val result = HashMap<String, Int>()
        val workspace = Application.getLauncher()?.workspace ?: return result
        getShortcutToConvert(packages)?.forEach { (component, infos) ->
            result[component.flattenToShortString()] = workspace.getScreenIndexById(infos[0].screenId)
        }
        return result
    }

    /**
     * The app's icon drawn over spanX by spanY cells, for the product productId; null when the
     * span is not a big one.
     */
    @JvmStatic
    fun getDisplayBigIconDrawable(packageName: String, className: String, user: UserHandle, spanX: Int, spanY: Int,
                                  productId: String?, context: Context, fallback: Drawable?): Drawable? {
        if (spanX < 1 || spanY < 1 || spanX * spanY == 1) return fallback
        val icon = Application.getInstance().iconCache.getIcon(context,
                Intent().setComponent(ComponentName(packageName, className)), user) ?: return fallback
        val width = LauncherIconSizeProvider.getInstance().launcherIconWidth * spanX
        val height = LauncherIconSizeProvider.getInstance().launcherIconHeight * spanY
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val copy = icon.constantState?.newDrawable() ?: icon
        copy.setBounds(0, 0, width, height)
        copy.draw(Canvas(bitmap))
        resourceInUse = productId ?: ""
        return BitmapDrawable(context.resources, bitmap)
    }
}
