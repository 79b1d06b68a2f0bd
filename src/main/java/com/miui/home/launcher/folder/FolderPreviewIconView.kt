package com.miui.home.launcher.folder

/**
 * 文件夹预览图view
 */
class FolderPreviewIconView {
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
