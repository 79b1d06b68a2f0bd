/*
 * Dialog click handler that first sets the mOpenPersonalAssistant preference back to checked, then
 * dismisses the dialog returned by MiuiHomeSettings._access$900.
 */
package com.miui.home.settings;

import android.content.DialogInterface;

class MiuiHomeSettingsPersonalAssistantCancelListener implements DialogInterface.OnClickListener {
    final MiuiHomeSettings settings;

    MiuiHomeSettingsPersonalAssistantCancelListener(MiuiHomeSettings settings) {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.settings.mOpenPersonalAssistant.setChecked(true);
        MiuiHomeSettings._access$900(this.settings).dismiss();
    }
}
