/*
 * Dialog click handler that, for any button pressed, posts HideAppAdapterOnBindViewHolder141 to
 * BackgroundThread and then, on the calling thread, records a click_ok_when_hide_or_uninstall_app
 * event with the app's package and class names.
 */
package com.miui.home.settings

import android.content.DialogInterface

import com.miui.home.launcher.AnalyticalDataCollector
import com.miui.home.launcher.common.BackgroundThread

class HideAppClickListener(val outer: HideAppAdapterOnBindViewHolder1?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        BackgroundThread.post(Runnable { HideAppAdapterOnBindViewHolder141(this).run() })
        AnalyticalDataCollector.trackWhenHideOrUninstallApp(outer!!.appInfo.packageName, true, 
            outer!!.appInfo.className, "click_ok_when_hide_or_uninstall_app", "management");
    }
}
