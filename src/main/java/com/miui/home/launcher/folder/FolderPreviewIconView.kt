package com.miui.home.launcher.folder

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.miui.home.launcher.ShortcutInfo

/**
 * 文件夹预览图view
 */
class FolderPreviewIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /** The picture of the app this cell of the preview shows. */
    val mIconView = PreviewIconView(context)

    /** BIGICONVIEW for a cell of its own, SMALLICONVIEW for one of the four in the last cell. */
    var mViewType = BIGICONVIEW

    init {
        addView(mIconView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the item (null leaves the cell empty, its placeholder showing). */
    fun setBuddyInfo(info: ShortcutInfo?, icon: Drawable?) {
        mIconView.mBuddyInfo = info
        mIconView.setImageDrawable(icon)
    }

    /**
     * The two type tags must stay distinct: -1 is small and 0 is big.
     */
    companion object {
        /**
         * 小图标容器
         */
        val SMALLICONVIEW = -1

        /**
         * 大图标容器
         */
        val BIGICONVIEW = 0
    }
}
