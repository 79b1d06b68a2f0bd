/*
 * Sends a click on the dialog's negative button to that dialog's onNegativeClick.
 */
package com.miui.home.launcher.uninstall

import android.view.View

internal class NegativeClickListener(private val dialog: BaseUninstallDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        this.dialog.onNegativeClick(this.dialog)
    }
}
