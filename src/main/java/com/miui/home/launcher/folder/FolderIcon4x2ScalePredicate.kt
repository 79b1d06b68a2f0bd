package com.miui.home.launcher.folder

import android.view.View
import java.util.function.Predicate

/**
 * Matches a view only when it is the given FolderIcon4x2 itself or the launcher's screen content,
 * compared by identity.
 */
internal class FolderIcon4x2ScalePredicate(private val icon4x: FolderIcon4x2) : Predicate<View> {
    override fun test(v: View): Boolean {
        return v === icon4x || v === icon4x.mLauncher.screenContent
    }
}
