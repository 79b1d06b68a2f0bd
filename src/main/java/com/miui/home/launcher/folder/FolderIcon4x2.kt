/*
 * Gives the four-by-two folder its own background and preview rectangle. updateBackground sets a
 * new stroked background as the icon picture, with no foreground, and refreshes the cells'
 * placeholders. getPreviewPosition maps the preview container into the drag layer.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.miui.home.launcher.common.Utilities
import kotlin.math.roundToInt

/** A folder four cells wide and two high: its preview grid over a stroked background. */
open class FolderIcon4x2(context: Context, attrs: AttributeSet?) : FolderIcon2x2(context, attrs) {
    override fun updateBackground() {
        mFolderBackground = FolderIcon4x2NormalBackgroundDrawable(context)
        setIconImageView(mFolderBackground, null)
        mPreviewContainer.setFolderIconPlaceholderDrawableMatchingWallpaperColor()
    }

    override fun getPreviewPosition(rect: Rect): Float {
        mTmpPos[0] = 0f
        mTmpPos[1] = 0f
        // mTmpPos starts at 0,0 so that it becomes the container's top-left in drag-layer
        // coordinates. For example, with a top-left of 100,200, a size of 300x150 and a scale of
        // 0.5, the rect is 100,200,250,275.
        val scale = Utilities.getDescendantCoordRelativeToAncestor(
            mPreviewContainer, mLauncher.dragLayer, mTmpPos, true, false, FolderIcon4x2ScalePredicate(this))
        rect.set(mTmpPos[0].roundToInt(), mTmpPos[1].roundToInt(),
            (mTmpPos[0] + mPreviewContainer.measuredWidth * scale).roundToInt(),
            (mTmpPos[1] + mPreviewContainer.measuredHeight * scale).roundToInt())
        return scale
    }
}
