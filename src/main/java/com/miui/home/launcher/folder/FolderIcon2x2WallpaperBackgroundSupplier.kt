/*
 * Builds the folder icon background. A new FolderIcon4x4NormalBackgroundDrawable is stored as the
 * icon's default background on every call, then returned as is or passed through one of two
 * grid-background helpers.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.drawable.Drawable
import com.miui.home.launcher.WallpaperUtils
import com.miui.home.launcher.common.BlurUtilities
import java.util.function.Supplier

internal class FolderIcon2x2WallpaperBackgroundSupplier(private val icon2x: FolderIcon2x2): Supplier<Drawable> {
    override fun get(): Drawable {
        val context: Context = icon2x.context
        icon2x.mDefaultFolderBackground = FolderIcon4x4NormalBackgroundDrawable(context, false)
        // Blur support takes precedence over wallpaper brightness. Only without blur does a light
        // wallpaper select getFolderBgGridFourLight over getFolderBgGridFourIcon.
        return if (BlurUtilities.isBlurSupported()) {
            icon2x.mDefaultFolderBackground as Drawable
        } else if (WallpaperUtils.hasAppliedLightWallpaper()) {
            icon2x.getFolderBgGridFourLight(icon2x.mIconCache, icon2x.mDefaultFolderBackground as Drawable)
        } else {
            icon2x.getFolderBgGridFourIcon(icon2x.mIconCache, icon2x.mDefaultFolderBackground as Drawable)
        }
    }
}
