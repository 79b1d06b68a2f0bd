/*
 * Singleton exposing one method that takes a Context and returns nothing.
 */
package com.miui.home.launcher.allapps.hideapps

import android.content.Context

object HideAppsTransferController {
  fun getWhiteListToTransfer(context: Context) {
  }
}
