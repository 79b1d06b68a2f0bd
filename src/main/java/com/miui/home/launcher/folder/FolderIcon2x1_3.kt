/*
 * A folder icon whose preview grid is three cells wide and one high, built on FolderIcon2x2. It
 * changes only the grid size and how the preview rectangle is placed in drag-layer coordinates.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.miui.home.launcher.common.Utilities
import kotlin.math.roundToInt

class FolderIcon2x1_3(context: Context, attr: AttributeSet): FolderIcon2x2(context, attr), ListenerInfo {
    init {
        setIconNumX(3)
        setIconNumY(1)
    }

    override fun getPreviewPosition(rect: Rect): Float {
        mTmpPos[0] = 0f
        mTmpPos[1] = mTmpPos[0]
        // Turns the preview container's (0,0) origin into drag-layer coordinates in mTmpPos and
        // returns the accumulated scale. The lambda matches only this icon or the screen content.
        val scale = Utilities.getDescendantCoordRelativeToAncestor(mPreviewContainer, mLauncher.dragLayer, mTmpPos, true, false) { v: View ->
            var ok = false
            if (v === this || v === mLauncher.screenContent) {
                ok = true
            }
            ok
        }
        val previewWidth = mPreviewContainer.measuredWidth.toFloat()
        // Per-cell size, for example: a container 300 wide gives scaleX 100 with three columns, so
        // the rect is 300*scale wide.
        val scaleX = previewWidth / mIconNumX
        val scaleY = mPreviewContainer.measuredHeight.toFloat() / mIconNumY
        // The preview area spans three icons horizontally and one icon vertically.
        rect[mTmpPos[0].roundToInt(), mTmpPos[1].roundToInt(), Math.round(mTmpPos[0] + scaleX * 3 * scale)] = Math.round(mTmpPos[1] + scaleY * 1 * scale)
        return scale
    }
}
