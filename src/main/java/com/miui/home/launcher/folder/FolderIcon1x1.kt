package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.miui.home.R
import com.miui.home.launcher.Application
import com.miui.home.launcher.FolderIcon
import com.miui.home.launcher.IconCache
import com.miui.home.launcher.Launcher
import com.miui.home.launcher.common.Utilities
import kotlin.math.roundToInt

/** A folder of one cell: the picture of its first app over the folder background. */
open class FolderIcon1x1(context: Context, attrs: AttributeSet?) : FolderIcon(context, attrs) {
    private val mTmpPos = FloatArray(2)
    internal val mLauncher: Launcher? = context as? Launcher
    internal val mContext: Context? = context
    internal val mIconCache: IconCache = Application.getLauncherApplication(context).iconCache

    /** The background follows the wallpaper's brightness and the dark mode. */
    fun onWallpaperColorChanged() {
        mIconImageView.background = FolderIcon1x1OnWallpaperColorChanged1(this).get()
    }

    override fun updateBackground() {
        onWallpaperColorChanged()
    }

    override fun getPreviewPosition(rect: Rect): Float {
        mTmpPos[0] = 0f
        mTmpPos[1] = 0f
        val scale = Utilities.getDescendantCoordRelativeToAncestor(
            mIconImageView, mLauncher!!.dragLayer, mTmpPos, true, false, FolderIcon1x1GetPreviewPositionScale1(this))
        rect.set(mTmpPos[0].roundToInt(), mTmpPos[1].roundToInt(),
            (mTmpPos[0] + mIconImageView.width * scale).roundToInt(),
            (mTmpPos[1] + mIconImageView.height * scale).roundToInt())
        return scale
    }
}

internal fun getMLauncher(icon: FolderIcon1x1): Launcher? = icon.mLauncher

internal fun getMContext(icon: FolderIcon1x1): Context? = icon.mContext

internal fun getMIconCache(icon: FolderIcon1x1): IconCache = icon.mIconCache

/** The folder background over a dark wallpaper (the theme's, when one gives it). */
internal fun getFolderIcon(icon: FolderIcon1x1, iconCache: IconCache): Drawable? =
    icon.context.getDrawable(R.drawable.icon_folder1x1)

/** The folder background over a light wallpaper. */
internal fun getFolderIconLight(icon: FolderIcon1x1, iconCache: IconCache): Drawable? =
    icon.context.getDrawable(R.drawable.icon_folder1x1_dark)
