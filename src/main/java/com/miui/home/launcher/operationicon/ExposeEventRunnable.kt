/*
 * When run, logs the batch size and has the tracker build an expose event list from the given
 * events and send it to the market service.
 */
package com.miui.home.launcher.operationicon

import android.util.Log

/**
 * 运营图标的曝光事件runnable
 */
internal class ExposeEventRunnable(
        // 曝光事件列表
        private val list: List<*>,
        private val tracker: CustomizeIconEventTracker) : Runnable {

    override fun run() {
        Log.d("OperationIconEventTracker",
                "onLauncherExpose exposeSize=" + list.size)
        tracker.sendMarketService(tracker.buildEventList("expose", false, false, list))
    }
}
