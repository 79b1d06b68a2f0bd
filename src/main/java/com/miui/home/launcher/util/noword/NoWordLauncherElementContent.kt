package com.miui.home.launcher.util.noword

import android.view.View

/** The parts of a home-screen element (icon, gadget, widget) that no-word mode hides or draws itself. */
interface NoWordLauncherElementContent {
    fun iconContainerId(): Int

    fun titleViewId(): Int

    /** The id of the view that holds the title; the title itself by default. */
    fun titleViewContainerId(): Int = titleViewId()

    fun iconView(): View?

    fun canDrawForegroundTitle(): Boolean = true
}
