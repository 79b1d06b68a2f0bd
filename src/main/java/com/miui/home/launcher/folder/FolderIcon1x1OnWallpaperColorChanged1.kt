/*
 * Supplies the folder icon drawable. With default icons in the MIUI launcher, it is the built-in
 * dark or light folder resource, chosen by dark mode. Otherwise it is a light-wallpaper or normal
 * folder icon built from the icon's cache.
 */
package com.miui.home.launcher.folder

import android.graphics.drawable.Drawable
import com.miui.home.R
import com.miui.home.launcher.DeviceConfig
import com.miui.home.launcher.WallpaperUtils
import com.miui.home.launcher.common.Utilities
import java.util.function.Supplier

internal class FolderIcon1x1OnWallpaperColorChanged1(var icon1x: FolderIcon1x1) : Supplier<Drawable?> {
    override
    fun get(): Drawable? {
        return if (DeviceConfig.isDefaultIcon() && Utilities.isMiuiLauncher()) {
            getMContext(icon1x)!!.resources.getDrawable(if (DeviceConfig.isDarkMode()) R.drawable.miui_folder_icon_dark else R.drawable.miui_folder_icon)
        } else if (WallpaperUtils.hasAppliedLightWallpaper()) {
            getFolderIconLight(icon1x, getMIconCache(icon1x))
        } else {
            getFolderIcon(icon1x, getMIconCache(icon1x))
        }
    }
}
