package com.miui.home.launcher.anim

import android.view.View
import android.view.ViewGroup

/**
 * Fades in each child the current screen gets while the launcher reloads in the new mode.
 */
internal class NoWordSwitchAnimHelperMCellScreenObserver1 : ViewGroup.OnHierarchyChangeListener {
  override fun onChildViewAdded(parent: View, child: View) {
    child.post(NoWordSwitchAnimHelperOnChildViewAddedRunnable(child))
  }

  override fun onChildViewRemoved(parent: View, child: View) {
  }
}

/** Makes the view opaque again (the fallbacks after loading starts or ends, and the unanimated switch). */
internal open class NoWordSwitchAnimHelperShowRunnable(private val view: View) : Runnable {
  override fun run() {
    view.alpha = 1.0f
  }
}

internal class NoWordSwitchAnimHelperOnLauncherFinishLoading21(view: View) : NoWordSwitchAnimHelperShowRunnable(view)

internal class NoWordSwitchAnimHelperOnLauncherStartLoading21(view: View) : NoWordSwitchAnimHelperShowRunnable(view)

internal class NoWordSwitchAnimHelperStartSwitchNoWordAnim21(view: View) : NoWordSwitchAnimHelperShowRunnable(view)

internal class NoWordSwitchAnimHelperStartSwitchNoWordAnim31(view: View) : NoWordSwitchAnimHelperShowRunnable(view)
