/*
 * Matches a view only when it is the given FolderIcon2x2 itself or the launcher's screen content,
 * compared by identity.
 */
package com.miui.home.launcher.folder

import android.view.View
import java.util.function.Predicate

internal class FolderIcon2x2ScalePredicate(private val icon2x: FolderIcon2x2) : Predicate<View> {
    override fun test(v: View): Boolean {
        return v === icon2x || v === icon2x.mLauncher.screenContent
    }
}
