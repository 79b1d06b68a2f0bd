/*
 * Shortcut icon view that, each time its icon image is set, also shows the cloud badge image view.
 * The first time it does so, the badge is pinned near the bottom-right corner with small margins.
 */
package com.miui.home.launcher

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.miui.home.R

/**
 * 云端应用图标
 */
class CloudShortcutIcon(context: Context, attrs: AttributeSet) :
    ShortcutIcon(context, attrs) {

    override fun onIconRemoved() {
        super.onIconRemoved()
    }

    override fun setIconImageView(drawable: Drawable?, bitmap: Bitmap?) {
        super.setIconImageView(drawable, bitmap)
        // Only runs while the badge is still hidden. Once it is visible, later icon updates skip
        // the margin change. The margins are raw pixels, 4 each, and are not density-scaled.
        if (findViewById<ImageView>(R.id.img_cloud).visibility != View.VISIBLE) {
            findViewById<ImageView>(R.id.img_cloud).also {
                // The cast requires the badge's parent to use FrameLayout.LayoutParams; any other
                // type throws ClassCastException.
                val params: FrameLayout.LayoutParams = it.layoutParams as FrameLayout.LayoutParams
                params.bottomMargin = 4
                params.rightMargin = 4
                findViewById<ImageView>(R.id.img_cloud).layoutParams = params
            }
            findViewById<ImageView>(R.id.img_cloud).also {
                it.visibility = View.VISIBLE
            }
        }
    }

    companion object
}
