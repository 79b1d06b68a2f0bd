package com.miui.home.launcher.common

import java.util.Observable

/** Tells its observers when a fold device switches between its folded and unfolded screen. */
object FoldScreenModeObservable : Observable() {
    fun notifyScreenModeChanged() {
        setChanged()
        notifyObservers()
    }
}
