/*
 * Registers with FoldScreenModeObservable on construction and latches each notification into a
 * flag, so runWhenScreenModeChange runs its callback once per batch of changes.
 */
package com.miui.home.launcher.common

import java.util.Observable
import java.util.Observer

class FoldScreenModeObserver : Observer {
    private var mScreenModeUpdate = false

    init {
        FoldScreenModeObservable.addObserver(this)
    }

    fun runWhenScreenModeChange(consumer: () -> Unit)= if (mScreenModeUpdate) {
        consumer()
        mScreenModeUpdate = false
        true
    } else {
        false
    }

    override fun update(o: Observable?, arg: Any?) {
        mScreenModeUpdate = true
    }
}
