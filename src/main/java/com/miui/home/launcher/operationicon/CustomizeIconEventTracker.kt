/*
 * Turns custom-icon events into JSON strings, one for each CustomIconParams in a list, and sends
 * them all in one broadcast limited to the market package. There is one instance, built eagerly in
 * the companion object. onAppDeepLinkClick wraps a single params as a click event.
 */
package com.miui.home.launcher.operationicon

import android.content.Intent
import android.util.Log
import com.miui.home.launcher.Application
import org.json.JSONObject

/** Reports taps (and exposures) of custom icons to the app store, which ran the operation. */
class CustomizeIconEventTracker private constructor() {
    fun onAppDeepLinkClick(params: CustomIconParams, fromDesktop: Boolean, actionSuccess: Boolean) {
        sendMarketService(buildEventList("click", fromDesktop, actionSuccess, listOf(params)))
    }

    fun buildEventList(event: String, fromDesktop: Boolean, actionSuccess: Boolean, list: List<*>): ArrayList<String> {
        val events = ArrayList<String>()
        // Items of any other type are skipped, so a list holding none of them gives an empty
        // result.
        for (item in list) {
            if (item is CustomIconParams) {
                events.add(JSONObject().put("event", event).put("packageName", item.packageName).put("id", item.id)
                        .put("fromDesktop", fromDesktop).put("actionSuccess", actionSuccess).toString())
            }
        }
        return events
    }

    fun sendMarketService(events: ArrayList<String>) {
        // An empty list sends no broadcast and logs nothing.
        if (events.isEmpty()) return
        Log.d(TAG, "send $events")
        Application.getInstance().sendBroadcast(Intent(ACTION_EVENTS).setPackage(MARKET_PACKAGE).putStringArrayListExtra("events", events))
    }

    companion object {
        private const val TAG = "OperationIconEventTracker"
        private const val ACTION_EVENTS = "com.xiaomi.market.action.CUSTOMIZE_ICON_EVENTS"
        private const val MARKET_PACKAGE = "com.xiaomi.market"
        private val INSTANCE = CustomizeIconEventTracker()

        @JvmStatic
        fun getInstance(): CustomizeIconEventTracker = INSTANCE
    }
}
