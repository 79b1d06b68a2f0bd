/*
 * Dialog click handler that calls MiuiHomeSettings._access$600 with the application instance and
 * false, then dismisses the same _access$700 dialog that MiuiHomeSettingsSearchBarCancelListener
 * uses.
 */
package com.miui.home.settings;

import android.content.DialogInterface;

import com.miui.home.launcher.Application;

class MiuiHomeSettingsSearchBarConfirmListener implements DialogInterface.OnClickListener {
    final MiuiHomeSettings settings;

    MiuiHomeSettingsSearchBarConfirmListener(MiuiHomeSettings settings) {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which) {
        MiuiHomeSettings._access$600(this.settings, Application.getInstance(), false);
        MiuiHomeSettings._access$700(this.settings).dismiss();
    }
}
