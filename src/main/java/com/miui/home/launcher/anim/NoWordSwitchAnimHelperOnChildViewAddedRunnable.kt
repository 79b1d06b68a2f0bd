/*
 * Runnable that fades the given child view in using the appear animation.
 */
package com.miui.home.launcher.anim

import android.view.View

internal class NoWordSwitchAnimHelperOnChildViewAddedRunnable(private val child: View) : Runnable {
  override fun run() {
    NoWordSwitchAnimHelper.doSwitchAnim(child, false)
  }
}
