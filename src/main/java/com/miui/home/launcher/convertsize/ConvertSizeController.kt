package com.miui.home.launcher.convertsize

import com.miui.home.launcher.CellLayout
import com.miui.home.launcher.Launcher
import com.miui.home.launcher.FolderInfo
import com.miui.home.launcher.LauncherModel

/**
 * Changes the size of folders on the screens (1x1, 2x2 previewing 4 or 9, 2x1 or 1x2 of 3) and saves
 * the new place and kind.
 */
class ConvertSizeController private constructor() {
    companion object {
        private val sController = ConvertSizeController()

        fun getController(): ConvertSizeController = sController
    }

    /**
     * folderType is the kind the folder sheet picked: 2 a 1x1 folder, 21 a 2x2 folder previewing
     * 4, 22 a 2x2 folder previewing 9, 23 a 2x1 folder of 3, 24 a 1x2 folder of 3. The folder
     * stays on its screen, at the free cells nearest to its own where the new span fits (it keeps
     * its size when none do); an icon of the new kind takes the new span.
     */
    fun convertFolderSize(info: FolderInfo, folderType: Int) {
        val spanX = if (folderType == 21 || folderType == 22 || folderType == 23) 2 else 1
        val spanY = if (folderType == 21 || folderType == 22 || folderType == 24) 2 else 1
        val old = info.getBuddyIconView()
        val screen = old?.parent as? CellLayout
        val cell = if (screen == null) intArrayOf(info.cellX, info.cellY) else screen.findNearestVacantArea(old, spanX, spanY) ?: return
        val position = ItemPositionInfo(cell[0], cell[1], spanX, spanY, info.screenId, folderType)
        info.resizeFolder(position)
        LauncherModel.updateItemInDatabase(com.miui.home.launcher.Application.getInstance(), info)
        // The icon of the new kind (a grid of the first apps for a big folder) takes the old one's place.
        if (old != null) {
            Launcher.getLauncher(old)?.bindFolderResize(info, position)
        }
        info.refreshPreviewIcons()
    }
}
