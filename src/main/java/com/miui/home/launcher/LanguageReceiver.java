/*
 * Broadcast receiver that refreshes the device config's setting title. onReceive routes through
 * the trace hook, which calls back into the twin method.
 */
package com.miui.home.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LanguageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LanguageReceiver$_lancet.com_miui_home_launcher_aop_BroadcastReceiverHooker_onReceive(this, context, intent);
    }

    // Original receiver body, invoked from the tracing hook
    final void onReceive$___twin___(Context context, Intent intent) {
        DeviceConfig.checkSettingTitle();
    }
}
