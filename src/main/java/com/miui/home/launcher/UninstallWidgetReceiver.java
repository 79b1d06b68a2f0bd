/*
 * Handles a broadcast asking the launcher to remove every placed widget of a given provider.
 * onReceive acts only on the UNINSTALL_WIDGET action on orange builds, and only when the
 * provider's package equals the sender reported by LauncherUtils, so a package can remove only its
 * own widgets. Once the launcher and workspace exist and the widget is known to be added,
 * getAddedWidgetList collects the matching widgets, and each is removed from the workspace, the
 * launcher, the widget host and the database.
 */
package com.miui.home.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.miui.launcher.utils.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

public class UninstallWidgetReceiver extends BroadcastReceiver {
    /**
     * Filters a copy of the launcher's widget items by provider equality and returns a new list,
     * empty when nothing matches, so the removal loop does not walk the launcher's own list.
     */
    private List<LauncherAppWidgetInfo> getAddedWidgetList(Launcher launcher, ComponentName componentName) {
        List<LauncherAppWidgetInfo> removedWidgetList = new ArrayList<>();
        List<LauncherAppWidgetInfo> addedWidgets = new ArrayList<>(launcher.getWidgetItems());
        for (LauncherAppWidgetInfo appWidgetInfo : addedWidgets) {
            if (componentName.equals(appWidgetInfo.getProvider())) {
                removedWidgetList.add(appWidgetInfo);
            }
        }
        return removedWidgetList;
    }

    public void onReceive(Context context, Intent intent) {
        if ("com.miui.home.launcher.action.UNINSTALL_WIDGET".equals(intent.getAction())) {
            if (!DeviceConfig.IS_ORANGE_BUILD) {
                return;
            }
            ComponentName providerName = (ComponentName) intent.getParcelableExtra("miui.intent.extra.provider_component_name");
            if (providerName == null) {
                Log.e("Launcher.UninstallWidgetReceiver", "provider name is null");
            } else if (providerName.getPackageName().equals(LauncherUtils.getSender(intent))) {
                Application.getLauncherApplication(context);
                Launcher launcher = Application.getLauncher();
                if (launcher == null) {
                    // The request is only logged here; nothing in this method keeps it for a later
                    // attempt.
                    Log.e("Launcher.UninstallWidgetReceiver", "launcher is not ready,process later");
                } else if (!InstallWidgetReceiver.isWidgetAdded(launcher, providerName)) {
                    Log.d("Launcher.UninstallWidgetReceiver", "widget not added");
                } else if (launcher.getWorkspace() == null) {
                    Log.d("Launcher.UninstallWidgetReceiver", "widget remove failed: workspace is null");
                } else {
                    for (LauncherAppWidgetInfo info : getAddedWidgetList(launcher, providerName)) {
                        // Tagged before the removal calls, so the value is already set while they
                        // run.
                        info.deleteWidgetWay = 2;
                        launcher.getWorkspace().removeWidget(info);
                        launcher.removeAppWidget(info);
                        LauncherAppWidgetHost appWidgetHost = launcher.getAppWidgetHost();
                        // With no host, the widget id is not released, but the item is still
                        // removed from the workspace, the launcher and the database.
                        if (appWidgetHost != null) {
                            appWidgetHost.deleteAppWidgetId(info.getAppWidgetId());
                        }
                        LauncherModel.deleteItemFromDatabase(launcher, info);
                        StringBuilder builder = new StringBuilder();
                        builder.append("widget remove success:");
                        builder.append(info);
                        Log.d("Launcher.UninstallWidgetReceiver", builder.toString());
                    }
                }
            } else {
                Log.e("Launcher.UninstallWidgetReceiver", "forbid remove other package widget");
            }
        }
    }
}
