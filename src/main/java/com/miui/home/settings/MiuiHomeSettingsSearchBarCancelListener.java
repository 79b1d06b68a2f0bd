/*
 * Dialog click handler that sets mSearchBarSetting back to checked and then dismisses the dialog
 * returned by MiuiHomeSettings._access$700.
 */
package com.miui.home.settings;

import android.content.DialogInterface;

class MiuiHomeSettingsSearchBarCancelListener implements DialogInterface.OnClickListener {
    final MiuiHomeSettings settings;

    MiuiHomeSettingsSearchBarCancelListener(MiuiHomeSettings settings) {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.settings.mSearchBarSetting.setChecked(true);
        MiuiHomeSettings._access$700(this.settings).dismiss();
    }
}
