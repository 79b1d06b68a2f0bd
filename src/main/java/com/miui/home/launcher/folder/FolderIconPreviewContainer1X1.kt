package com.miui.home.launcher.folder

import android.content.Context
import android.util.AttributeSet
import com.miui.home.launcher.FolderInfo
import com.miui.home.launcher.IconCache
import com.miui.home.library.utils.AsyncTaskExecutorHelper

/** The preview of a folder of one cell: three by three small pictures of its first apps. */
class FolderIconPreviewContainer1X1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFolderIconPreviewContainer2X2(context, attrs, defStyleAttr) {
    init {
        setLargeEdgePercent(0.1f)
        setLargeInnerPercent(0.05f)
        setSmallInnerPercent(0.025f)
        setIconNumX(3)
        setIconNumY(3)
    }

    fun loadItemIcons(info: FolderInfo, iconCache: IconCache, executor: AsyncTaskExecutorHelper.SerialExecutor) {
        loadItemIcons(info, iconCache, false, executor, false)
    }
}
