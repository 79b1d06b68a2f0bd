/*
 * Takes a folder background drawable, stores it on the icon, shows it as the icon image and
 * recolors the preview placeholder to match the wallpaper.
 */
package com.miui.home.launcher.folder

import android.graphics.drawable.Drawable
import com.miui.home.launcher.common.BlurUtilities
import java.util.function.Consumer

internal class FolderIcon2x2WallpaperBackgroundConsumer(private val icon2x: FolderIcon2x2) : Consumer<Drawable?> {
    override fun accept(background: Drawable?) {
        icon2x.mFolderBackground = background
        // With blur supported, the background must be a FolderIcon4x4NormalBackgroundDrawable; its
        // fill alpha becomes 0, then it redraws.
        if (BlurUtilities.isBlurSupported()) {
            (background as FolderIcon4x4NormalBackgroundDrawable).getPaint().alpha = 0
            background.invalidateSelf()
        }
        icon2x.setIconImageView(icon2x.mFolderBackground, null)
        icon2x.mPreviewContainer.setFolderIconPlaceholderDrawableMatchingWallpaperColor()
    }
}
