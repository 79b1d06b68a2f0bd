package com.miui.home.launcher.convertsize

import com.miui.home.launcher.FolderInfo
import com.miui.home.launcher.LauncherModel

/**
 * Changes the size of folders on the screens (1x1, 2x2 previewing 4, 2x2 previewing 9) and saves
 * the new place and kind.
 */
class ConvertSizeController private constructor() {
    companion object {
        private val sController = ConvertSizeController()

        fun getController(): ConvertSizeController = sController
    }

    /**
     * targetSizeRatio is the side in cells: 1 gives a 1x1 folder (type 2), 2 a 2x2 folder
     * (type 21). The folder keeps its cell and screen.
     */
    fun convertFolderSize(info: FolderInfo, targetSizeRatio: Int) {
        val itemType = if (targetSizeRatio >= 2) 21 else 2
        info.resizeFolder(ItemPositionInfo(info.cellX, info.cellY, targetSizeRatio, targetSizeRatio, info.screenId, itemType))
        LauncherModel.updateItemInDatabase(com.miui.home.launcher.Application.getInstance(), info)
    }
}
