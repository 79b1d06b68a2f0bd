/*
 * Configures the shared preview container for a single row of three icons, three across and one
 * down, with its own edge and spacing percentages.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.util.AttributeSet

class FolderIconPreviewContainer2X1_3(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseFolderIconPreviewContainer2X2(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Runs as part of the primary constructor, which both secondary constructors chain to.
     */
    init {
        setLargeEdgePercent(0.088f)
        setLargeInnerPercent(0.044f)
        setSmallInnerPercent(0.025f)
        setIconNumX(3)
        setIconNumY(1)
    }
}
