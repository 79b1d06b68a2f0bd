/*
 * Configures the shared preview container for a single column of three icons, one across and three
 * down, with its own edge and spacing percentages.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.util.AttributeSet

class FolderIconPreviewContainer1X2_3 : BaseFolderIconPreviewContainer2X2 {

    constructor(context: Context) : this(context, null, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(context, attrs, 0)

    /**
     * The shorter constructors delegate here with defStyleAttr 0, so every instance gets these
     * values.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        setLargeEdgePercent(0.088f)
        setLargeInnerPercent(0.075f)
        setSmallInnerPercent(0.025f)
        setIconNumX(1)
        setIconNumY(3)
    }
}
