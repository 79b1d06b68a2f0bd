/*
 * Configures the shared preview container for six icons in three columns and two rows. Its edge
 * and small-inner percentages are smaller than those of the three-icon variants.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.util.AttributeSet

class FolderIconPreviewContainer2X2_6(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseFolderIconPreviewContainer2X2(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        setLargeEdgePercent(0.0625f)
        setLargeInnerPercent(0.044f)
        setSmallInnerPercent(0.022f)
        setIconNumX(3)
        setIconNumY(2)
    }

}
