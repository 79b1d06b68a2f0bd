/*
 * Adapts a FolderIcon2x2 for NoWordItemIconAdapter. Edit-mode alpha changes go to the preview
 * container, and the foreground title is drawn only while that container is not fully transparent.
 */
package com.miui.home.launcher.folder

import android.view.View
import com.miui.home.launcher.ItemIcon
import com.miui.home.launcher.util.noword.NoWordItemIconAdapter

class FolderIcon2x2NoWordAdapter constructor(private val icon2x: FolderIcon2x2, icon: ItemIcon): NoWordItemIconAdapter(icon) {
    override fun viewChangeAlphaWhenEditModeChange(): View {
        return icon2x.mPreviewContainer
    }

    override fun canDrawForegroundTitle(): Boolean {
        return icon2x.mPreviewContainer.alpha != 0f
    }
}
