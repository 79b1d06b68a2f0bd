/*
 * Matches, by identity, only the given FolderIcon1x1 or its launcher's screenContent; a null
 * launcher throws on the !!.
 */
package com.miui.home.launcher.folder

import android.view.View
import java.util.function.Predicate

internal class FolderIcon1x1GetPreviewPositionScale1(var icon1x: FolderIcon1x1) :
    Predicate<View> {
    override
    fun test(v: View): Boolean {
        return v === icon1x || v === getMLauncher(icon1x)!!.screenContent
    }
}
