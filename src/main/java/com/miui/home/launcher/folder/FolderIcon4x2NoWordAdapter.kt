/*
 * Adapts a FolderIcon4x2 for NoWordItemIconAdapter. Edit-mode alpha changes go to the preview
 * container, and the foreground title is drawn only while that container is not fully transparent.
 */
package com.miui.home.launcher.folder

import android.view.View
import com.miui.home.launcher.ItemIcon
import com.miui.home.launcher.util.noword.NoWordItemIconAdapter

class FolderIcon4x2NoWordAdapter constructor(private val icon4x: FolderIcon4x2, icon: ItemIcon) : NoWordItemIconAdapter(icon) {
    override fun viewChangeAlphaWhenEditModeChange(): View {
        return icon4x.mPreviewContainer
    }

    override fun canDrawForegroundTitle(): Boolean {
        return icon4x.mPreviewContainer.alpha != 0f
    }
}
