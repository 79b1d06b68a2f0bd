/*
 * Runs on every dismissal of the dialog, whatever closed it, and makes mSearchBarSetting
 * selectable again so that it can be tapped once more.
 */
package com.miui.home.settings;

import android.content.DialogInterface;

class MiuiHomeSettingsSearchBarDismissListener implements DialogInterface.OnDismissListener {
    final MiuiHomeSettings settings;

    MiuiHomeSettingsSearchBarDismissListener(MiuiHomeSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.settings.mSearchBarSetting.setSelectable(true);
    }
}
