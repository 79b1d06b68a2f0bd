/*
 * Configures a folder icon preview container that lays its previews out as a grid of five columns
 * by two rows. At construction it passes fixed merge percentages for large edges, large inner gaps
 * and small inner gaps to the base class setters.
 */
package com.miui.home.launcher.folder

import android.content.Context
import android.util.AttributeSet

class FolderIconPreviewContainer4X2_10 : BaseFolderIconPreviewContainer2X2 {
    private var m2x2LargeItemMergeEdgePercent = 0f
    private var m2x2LargeItemMergeInnerPercent = 0f
    private var m2x2SmallItemMergeInnerPercent = 0f
    private var mLarge2x2ItemMergeEdgeHor = 0
    private var mLarge2x2ItemMergeEdgeVer = 0
    private var mLarge2x2ItemMergeInnerHor = 0
    private var mLarge2x2ItemMergeInnerVer = 0
    private var mLargeItemHeight = 0
    private var mLargeItemWith = 0
    private var mSmall2x2ItemMergeInner = 0
    private var mSmallItemHeight = 0
    private var mSmallItemWith = 0

    /**
     * Both shorter constructors chain to the three-argument one, so every instance receives the
     * same settings.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        setLargeEdgePercent(0.088f)

        setLargeInnerPercent(0.075f)

        setSmallInnerPercent(0.025f)

        // Previews are laid out as 5 columns by 2 rows.
        setIconNumX(5)

        setIconNumY(2)
    }
}
