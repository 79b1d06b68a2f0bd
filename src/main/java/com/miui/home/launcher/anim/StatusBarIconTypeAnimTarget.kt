/*
 * Launch and back-home animation target built from a drawable and a rect rather than a launcher
 * view. It reports a new blank View as its icon view.
 */
package com.miui.home.launcher.anim

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import com.miui.home.launcher.DeviceConfig

class StatusBarIconTypeAnimTarget(
  private val context: Context,
  private val mDrawable: Drawable,
  private val mRect: Rect
) : LaunchAppAndBackHomeAnimTarget {
  private val mView: View = View(context)

  override fun getContentDrawable(): Drawable? {
    return mDrawable
  }

  override fun getIconImageView(): View? {
    return mView
  }

  override fun getIconImageViewOriginalLocation(): Rect {
    return mRect
  }

  override fun isLauncherView(): Boolean {
    return false
  }

  override fun getIconRadius(): Float {
    // An empty rect skips the device lookup and falls back to a fixed radius of 12.
    if (!mRect.isEmpty) {
      return DeviceConfig.getDefaultIconRadiusForRect(context, mRect).toFloat()
    }
    return 12f
  }
}
