/*
 * Broadcast receiver that finishes the running Launcher when it gets the FINISH_ME action,
 * accepted only from senders holding the DUMP permission. It registers in the constructor when
 * asked and on onUsbSwitchOn, and onUsbSwitchOff and onCancelListener unregister it. Every
 * onReceive call goes through the trace hook, which calls back into onReceive$___twin___ for the
 * real work.
 */
package com.miui.home.launcher.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.miui.home.launcher.Application;

public class LauncherFinishReceiver extends BroadcastReceiver implements OnUsbSwitchListener {
    private IntentFilter mIntentFilter;

    public LauncherFinishReceiver(boolean registerReceiver, Context context) {
        if (registerReceiver) {
            registerReceiver(context);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LauncherFinishReceiver$_lancet.com_miui_home_launcher_aop_BroadcastReceiverHooker_onReceive(this, context, intent);
    }

    final void onReceive$___twin___(Context context, Intent intent) {
        // Other actions are ignored, and so is the broadcast when no Launcher is available.
        if ("com.miui.launcher.action.FINISH_ME".equals(intent.getAction()) && Application.getLauncher() != null) {
            Application.getLauncher().finish();
        }
    }

    private void registerReceiver(Context context) {
        this.mIntentFilter = new IntentFilter("com.miui.launcher.action.FINISH_ME");
        context.registerReceiver(this, this.mIntentFilter, "android.permission.DUMP", null);
    }

    private void unRegisterReceiver(Context context) {
        // mIntentFilter doubles as the registered flag, so unregistering while not registered does
        // nothing instead of hitting the platform's IllegalArgumentException.
        if (this.mIntentFilter != null) {
            context.unregisterReceiver(this);
            this.mIntentFilter = null;
        }
    }

    public void onCancelListener(Context context) {
        unRegisterReceiver(context);
    }

    public void onUsbSwitchOn(Context context) {
        registerReceiver(context);
    }

    public void onUsbSwitchOff(Context context) {
        unRegisterReceiver(context);
    }
}
