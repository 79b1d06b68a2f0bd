/*
 * Receives the result of restoring a hidden app. On success it shows a short toast with the
 * adapter's context and records the restore with the app's package and class names; on failure it
 * unchecks the button that started the restore, so the switch matches the app's unchanged state.
 */
package com.miui.home.settings

import android.widget.CompoundButton
import android.widget.Toast

import com.miui.home.launcher.AnalyticalDataCollector

import java.util.function.Consumer

class RestoreHiddenAppConsumer(private val outer: HideAppAdapterOnBindViewHolder1?, private val buttonView: CompoundButton?):
    Consumer<Boolean> {
    override fun accept(success: Boolean) {
        if (success) {
            Toast.makeText(outer!!.adapter!!.mContext, 2131821629, Toast.LENGTH_SHORT).show()
            AnalyticalDataCollector.trackRestoreHiddenApp(outer!!.appInfo.packageName, outer!!.appInfo.className)
        } else {
            buttonView?.isChecked = false
        }
    }
}
