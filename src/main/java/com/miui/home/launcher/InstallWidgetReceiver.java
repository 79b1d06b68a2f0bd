package com.miui.home.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.miui.launcher.utils.LauncherUtils;

import android.content.ComponentName;

/**
 * Widgets that other apps ask the launcher to add: an app sends its own provider (the install
 * broadcast, with the sender) and the launcher asks the user before placing it.
 */
public class InstallWidgetReceiver extends BroadcastReceiver {
    public static final String ACTION_INSTALL_WIDGET = "com.miui.home.launcher.action.INSTALL_WIDGET";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_INSTALL_WIDGET.equals(intent.getAction())) {
            new Handler(Looper.getMainLooper()).post(new InstallWidgetReceiverRunnable(this, intent, context));
        }
    }

    public void _lambda$onReceive$0$InstallWidgetReceiver(Intent intent, Context context) {
        ComponentName providerName = (ComponentName) intent.getParcelableExtra("miui.intent.extra.provider_component_name");
        Launcher launcher = Application.getLauncher();
        if (providerName == null) {
            Log.e("Launcher.InstallWidgetReceiver", "provider name is null");
        } else if (!providerName.getPackageName().equals(LauncherUtils.getSender(intent))) {
            Log.e("Launcher.InstallWidgetReceiver", "forbid install other package widget");
        } else if (launcher == null || launcher.getWorkspace() == null) {
            Log.e("Launcher.InstallWidgetReceiver", "launcher is not ready");
        } else {
            launcher.installWidget(providerName);
        }
    }

    /** Whether a widget of the provider is on the launcher's screens. */
    public static boolean isWidgetAdded(Launcher launcher, ComponentName provider) {
        for (LauncherAppWidgetInfo info : launcher.getWidgetItems()) {
            if (provider.equals(info.getProvider())) {
                return true;
            }
        }
        return false;
    }
}
