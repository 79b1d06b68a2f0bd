/*
 * A folder icon with a two-by-two preview grid, built on FolderIcon2x2. It finds where its square
 * preview sits in drag-layer coordinates and returns the view-hierarchy scale, so callers can size
 * content to match.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import miuix.appcompat.R
import com.miui.home.launcher.common.Utilities
import kotlin.math.roundToInt

class FolderIcon2x2_4(context: Context, attr: AttributeSet) : FolderIcon2x2(context, attr), ListenerInfo {
    init {
        setIconNumX(2)
        setIconNumY(2)
    }

    override fun getPreviewPosition(rect: Rect): Float {
        mTmpPos[0] = 0f
        mTmpPos[1] = mTmpPos[0]
        // Fills mTmpPos with the preview container's origin in drag-layer coordinates; the lambda
        // matches only this icon or the screen content.
        val scale = Utilities.getDescendantCoordRelativeToAncestor(mPreviewContainer, mLauncher.dragLayer, mTmpPos, true, false) { v: View ->
            var ok = false
            if (v === this || v === mLauncher.screenContent) {
                ok = true
            }
            (ok)
        }
        val mIconPreviewSize = context.resources.getInteger(R.integer.icon_preview_size)
        // The square's side is half the container width times the icon_preview_size integer times
        // scale. For a 200-wide container at scale 1, that is 100 times the resource value.
        val previewSize = mPreviewContainer.measuredWidth.toFloat() / 2
        val finalPreviewSize = mIconPreviewSize.toFloat()
        var y0 = mTmpPos[1]
        // Keep the preview vertically centered when the container is not square.
        if (mPreviewContainer.measuredHeight != mPreviewContainer.measuredWidth) {
            // A container 240 tall and 200 wide moves the top down by 20 px. Integer division drops
            // half a pixel on odd differences.
            y0 += ((mPreviewContainer.measuredHeight - mPreviewContainer.measuredWidth) / 2).toFloat()
        }
        // Width and height use the same side, so the rect is square, anchored at the rounded x
        // origin and the adjusted y0.
        rect[mTmpPos[0].roundToInt(), y0.roundToInt(), Math.round(mTmpPos[0] + previewSize * finalPreviewSize * scale)] = Math.round(y0 + previewSize * finalPreviewSize * scale)
        return scale
    }
}
