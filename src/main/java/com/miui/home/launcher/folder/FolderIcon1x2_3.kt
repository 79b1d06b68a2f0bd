/*
 * Folder icon whose preview grid is fixed at one column by three rows. getPreviewPosition writes
 * into outRect the preview container's position relative to the drag layer. Its size is one column
 * wide and three rows tall, scaled by the factor the coordinate walk returns.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.miui.home.launcher.common.Utilities
import java.util.function.Predicate
import kotlin.math.roundToInt

class FolderIcon1x2_3 @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FolderIcon2x2(context, attrs), ListenerInfo {

    override fun getPreviewPosition(outRect: Rect): Float {
        // Starting from the origin makes the walk yield the container's top-left corner.
        mTmpPos[1] = 0f
        mTmpPos[0] = mTmpPos[1]
        val result: Float = Utilities.getDescendantCoordRelativeToAncestor(
            mPreviewContainer, mLauncher.dragLayer, mTmpPos, true, false,
            Predicate { v -> v === this@FolderIcon1x2_3 || v === mLauncher.screenContent })
        // Example: a 120x360 container gives cells of 120x120, and a factor of 0.5 gives a 60x180
        // rect at the mapped corner.
        val cellWidth: Float = mPreviewContainer.measuredWidth.toFloat() / mIconNumX
        val cellHeight: Float = mPreviewContainer.measuredHeight.toFloat() / mIconNumY
        outRect[mTmpPos[0].roundToInt(), mTmpPos[1].roundToInt(), Math.round(
            mTmpPos[0] + cellWidth * 1 * result
        )] = Math.round(mTmpPos[1] + cellHeight * 3 * result)
        return result
    }

    init {
        setIconNumX(1)
        setIconNumY(3)
    }
}
