/*
 * Throttles preview refreshes. A run within mScreenRefreshRate milliseconds of the last refresh
 * does nothing; any other run notifies the folder info and records the time.
 */
package com.miui.home.launcher.folder

import android.os.SystemClock

internal class FolderIcon2x2DropIconRunnable(private val icon2x: FolderIcon2x2): Runnable {
    override fun run() {
        if (SystemClock.uptimeMillis() - icon2x.mPreViewLastRefreshTime < icon2x.mScreenRefreshRate) {
            return
        }
        icon2x.mInfo.notifyDataSetChanged()
        icon2x.mPreViewLastRefreshTime = SystemClock.uptimeMillis()
    }
}
