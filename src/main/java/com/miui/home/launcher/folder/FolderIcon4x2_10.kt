package com.miui.home.launcher.folder

import android.content.Context
import android.util.AttributeSet

/**
 * The preview is laid out as five columns by two rows. Everything else comes from FolderIcon4x2.
 */
class FolderIcon4x2_10(context: Context, attr: AttributeSet) : FolderIcon4x2(context, attr), ListenerInfo {
    init {
        setIconNumX(5)
        setIconNumY(2)
    }
}
