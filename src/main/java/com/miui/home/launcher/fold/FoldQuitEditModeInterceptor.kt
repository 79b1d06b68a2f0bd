/*
 * Holds back leaving edit mode on a large fold screen while the last screen is empty.
 * isInterceptQuitEditMode decides whether a request for state 7 should be held.
 * startScrollToNextScreen then sets the intercept flag and snaps to the screen before the current
 * one. When the scroll ends, onScrollAnimEnd reissues setEditingState(7) with the stored reason
 * and clears the flag.
 */
package com.miui.home.launcher.fold

import com.miui.home.launcher.Application
import com.miui.home.launcher.EditStateChangeReason
import com.miui.home.launcher.Launcher

/**
 * 大折屏编辑模式下，最后一屏为空时先滚动到前一屏，滚动动画结束后再退出编辑模式
 */
class FoldQuitEditModeInterceptor(private var launcher: Launcher) : ScrollToNextScreenAnimListener {

    private var mIsInterceptQuitEditMode = false
    private var mEditStateChangeReason: EditStateChangeReason? = null

    private fun quitEditMode() {
        if (mIsInterceptQuitEditMode) {
            launcher.setEditingState(7, null, mEditStateChangeReason)
            mIsInterceptQuitEditMode = false
        }
    }

    fun isInterceptQuitEditMode(
        state: Int,
        reason: EditStateChangeReason?
    ): Boolean {
        // The reason is stored on every call, even when false is returned, so the deferred quit
        // uses the latest reason given. While the flag is set, further requests are not
        // intercepted.
        mEditStateChangeReason = reason
        return !mIsInterceptQuitEditMode && state == 7
                && isLastCellLayoutEmpty()
                && Application.getInstance().isInFoldLargeScreen
                && launcher.isInNormalEditing
                && launcher.workspace.isInLastScreenIndex
    }

    fun isLastCellLayoutEmpty(): Boolean {
        val cellLayout = launcher.workspace.getCellLayout(
            launcher.workspace.screenCount - 1
        )
        return cellLayout?.isEmpty ?: false
    }

    override fun onScrollAnimEnd() {
        quitEditMode()
    }

    fun startScrollToNextScreen() {
        if (!mIsInterceptQuitEditMode) {
            mIsInterceptQuitEditMode = true
            launcher.workspace.snapToScreen(launcher.workspace.currentScreenIndex - 1)
        }
    }
}
