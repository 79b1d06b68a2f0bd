/*
 * Hides and shows the workspace and hotseat around a no-word mode switch, driven by the launcher's
 * loading callbacks. startSwitchNoWordAnim either schedules a workspace fade-out and stores an end
 * action, or runs the end action at once. onLauncherStartLoading may then attach a hierarchy
 * observer to the current cell layout. onLauncherFinishLoading clears every flag, detaches that
 * observer and ends the switching state. All state lives in this singleton and is shared between
 * calls.
 */
package com.miui.home.launcher.anim

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.miui.home.launcher.Application
import com.miui.home.launcher.CellLayout
import com.miui.home.launcher.CellScreen
import com.miui.home.launcher.Workspace
import com.miui.home.launcher.util.noword.NoWordSettingHelper
import miuix.animation.Folme
import miuix.animation.base.AnimConfig
import miuix.animation.controller.AnimState
import miuix.animation.listener.TransitionListener
import miuix.animation.property.FloatProperty
import miuix.animation.property.ViewProperty

/**
 * 无字模式动画切换
 */
object NoWordSwitchAnimHelper {
  /**
   * Shared by both configs. A view only becomes visible at animation start while a scheduled
   * disappear is pending.
   */
  private val mAnimListener: TransitionListener = object : TransitionListener() {
    override fun onBegin(toTag: Any) {
      super.onBegin(toTag)
      if (toTag is View) {
        if (mScheduledWorkspaceDisappearAnim) {
          toTag.visibility = View.VISIBLE
        }
      }
    }

    override fun onUpdate(
      toTag: Any,
      property: FloatProperty<*>,
      value: Float,
      isCompleted: Boolean
    ) {
      // The pending end action runs at most once: it is cleared right after, so later completions
      // from either direction find null and do nothing.
      if (isCompleted) {
        if (mAnimEndAction != null) {
          mAnimEndAction!!.run()
        }
        mAnimEndAction = null
      }
    }
  }
  /**
   * The appear and disappear configs differ only in ease parameters.
   */
  private val mAppearAnimConfig: AnimConfig = AnimConfig()
    .setEase(-2, 1.0f, 0.2f)
    .addListeners(mAnimListener)
  private val mDisappearAnimConfig: AnimConfig = AnimConfig()
    .setEase(-2, 0.9f, 0.4f)
    .addListeners(mAnimListener)
  private val mCellScreenObserver: ViewGroup.OnHierarchyChangeListener = NoWordSwitchAnimHelperMCellScreenObserver1()
  private var mAnimEndAction: Runnable? = null
  /**
   * Set by a scheduled switch and cleared when loading finishes. isCheckAppearAnimConfig limits
   * observer setup to one time per loading cycle.
   */
  private var mScheduledWorkspaceDisappearAnim = false
  private var mShouldScheduleAppearAnim = false
  private var isCheckAppearAnimConfig = false

  /**
   * Example: disappear=true animates alpha from 1 to 0 with the disappear config, and false
   * animates it from 0 to 1 with the appear config.
   */
  fun doSwitchAnim(view: View, disappear: Boolean) {
    val from = AnimState().add(ViewProperty.ALPHA, if (disappear) 1f else 0f)
    val to = AnimState().add(ViewProperty.ALPHA, if (disappear) 0f else 1f)
    Folme.useAt(view).state().fromTo(
      from,
      to,
      if (disappear) mDisappearAnimConfig else mAppearAnimConfig
    )
  }

  // 无字模式切换动画关闭
  fun onLauncherFinishLoading() {
    // As a fallback, any workspace or hotseat left below full alpha is restored on its own message
    // queue.
    if (NoWordSettingHelper.getSwitchingNoWordModel()) {
      val launcher = Application.getLauncher()
      if (launcher != null) {
        val workspace = launcher.workspace
        if (workspace != null && workspace.alpha != 1.0f) {
          workspace.post {
            workspace.alpha = 1.0f
            Log.i("NoWordSwitchAnimHelper", "finish load make sure workspace visible")
          }
        }
      }
      val launcher2 = Application.getLauncher()
      if (launcher2 != null) {
        val hotSeats = launcher2.hotSeats
        if (hotSeats != null && hotSeats.alpha != 1.0f) {
          hotSeats.post(NoWordSwitchAnimHelperOnLauncherFinishLoading21(hotSeats))
        }
      }
    }
    // Resets every flag so the next switch starts clean. The observer is removed only from the
    // cell layout that is current now.
    isCheckAppearAnimConfig = false
    mScheduledWorkspaceDisappearAnim = false
    mShouldScheduleAppearAnim = false
    val workspace: Workspace? =
      Application.getLauncher()?.workspace
    val cellScreen: CellScreen? = workspace?.currentCellScreen
    cellScreen?.cellLayout?.setOnHierarchyChangeListener(
      null
    )
    // 切换无字模式动画结束
    NoWordSettingHelper.setSwitchingNoWordModel(false)
    Log.i("NoWordSwitchAnimHelper", "onLauncherFinishLoading")
  }

  fun onLauncherStartLoading() {
    // 做一次兜底
    if (NoWordSettingHelper.getSwitchingNoWordModel()) {
      val launcher = Application.getLauncher()
      if (launcher != null) {
        val workspace = launcher.workspace
        if (workspace != null && workspace.alpha != 1.0f) {
          workspace.post {
            workspace.alpha = 1.0f
            Log.i("NoWordSwitchAnimHelper", "start loading visible workspace")
          }
        }
      }
      val launcher2 = Application.getLauncher()
      if (launcher2 != null) {
        val hotSeats = launcher2.hotSeats
        if (hotSeats != null && hotSeats.alpha != 1.0f) {
          hotSeats.post(NoWordSwitchAnimHelperOnLauncherStartLoading21(hotSeats))
        }
      }
    }
    // Runs only for a scheduled switch, and only once until onLauncherFinishLoading resets
    // isCheckAppearAnimConfig.
    if (mScheduledWorkspaceDisappearAnim && !isCheckAppearAnimConfig) {
      isCheckAppearAnimConfig = true
      Log.d("NoWordSwitchAnimHelper", "onLauncherStartLoading")
      val cellLayout: CellLayout? = Application.getLauncher()
        ?.workspace
        ?.currentCellScreen
        ?.cellLayout
      if (mShouldScheduleAppearAnim) {
        cellLayout?.setOnHierarchyChangeListener(
          mCellScreenObserver
        )
      }
    }
  }

  fun startSwitchNoWordAnim(animEndAction: Runnable, scheduledAnim: Boolean, useAppearAnim: Boolean) {
    // The state is set and the fade-out started inside the posted runnable, so they take effect
    // later on the UI thread. If the workspace is null, nothing is posted and animEndAction never
    // runs. The hotseat is hidden immediately, without animating.
    if (scheduledAnim) {
      val workspace: Workspace? =
        Application.getLauncher()?.workspace
      workspace?.post {
        mAnimEndAction = animEndAction
        mScheduledWorkspaceDisappearAnim = true
        mShouldScheduleAppearAnim = useAppearAnim
        doSwitchAnim((workspace as View?)!!, true)
        Log.i("NoWordSwitchAnimHelper", "startSwitchNoWordAnim")
      }
      val hotSeats = Application.getLauncher()?.hotSeats
      if (hotSeats != null) {
        hotSeats.alpha = 0.0f
      }
    } else {
      // Unscheduled path: the end action runs synchronously, before the posted runnables.
      mScheduledWorkspaceDisappearAnim = false
      mShouldScheduleAppearAnim = false
      animEndAction.run()
      val workspace: Workspace? =
        Application.getLauncher()?.workspace
      workspace?.post(NoWordSwitchAnimHelperStartSwitchNoWordAnim21(workspace))
      val hotSeats2 = Application.getLauncher()?.hotSeats
      hotSeats2?.post(NoWordSwitchAnimHelperStartSwitchNoWordAnim31(hotSeats2))
    }
  }
}
