/*
 * Adds a widget from an installed provider to a given workspace screen and cell. run() reposts
 * itself while the workspace loads, then finds the provider by component among the installed
 * providers. It allocates a host widget id, builds default options and tries to bind. If binding
 * fails, the id is released and nothing is added. On success a LauncherAppWidgetInfo is placed and
 * the optional callback receives the options bundle.
 */
package com.miui.home.launcher;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Bundle;
import android.util.Log;

import com.miui.home.launcher.common.ResultRunnable;
import com.miui.home.launcher.common.WidgetManagerUtils;
import com.miui.home.launcher.widget.PendingAddWidgetInfo;
import com.miui.home.launcher.widget.WidgetHostViewLoader;

import java.util.List;

class InstallWidgetRunnable implements Runnable {

    final Launcher launcher;
    final ComponentName providerName;
    final long screenId;
    final int cellX;
    final int cellY;
    final ResultRunnable resultRunnable;
    final AddItemActivity.AddWidgetSuccessCallback addWidgetCallback;

    InstallWidgetRunnable(Launcher launcher, ComponentName providerName, long screenId, int cellX, int cellY, ResultRunnable resultRunnable, AddItemActivity.AddWidgetSuccessCallback addWidgetCallback) {
        this.launcher = launcher;
        this.providerName = providerName;
        this.screenId = screenId;
        this.cellX = cellX;
        this.cellY = cellY;
        this.resultRunnable = resultRunnable;
        this.addWidgetCallback = addWidgetCallback;
    }

    @Override
    public void run() {
        // Retry later while the workspace is still loading
        if (this.launcher.isWorkspaceLoading()) {
            this.launcher.getWorkspace().postDelayed(this, 100L);
            return;
        }
        AppWidgetManager widgetManager = this.launcher.getAppWidgetManager();
        AppWidgetProviderInfo info = null;
        List<AppWidgetProviderInfo> infos = widgetManager.getInstalledProviders();
        // Linear scan in which the first provider whose component equals providerName wins; if
        // none matches, the method only logs.
        for (AppWidgetProviderInfo widgetProviderInfo : infos) {
            if (this.providerName.equals(widgetProviderInfo.provider)) {
                info = widgetProviderInfo;
                break;
            }
        }
        if (info != null) {
            LauncherAppWidgetProviderInfo providerInfo = LauncherAppWidgetProviderInfo.fromProviderInfo(this.launcher, info);
            // The id is allocated before binding, so the failure path below has to delete it again
            // to avoid leaking an allocated id.
            int appWidgetId = ((AppWidgetHost) this.launcher.getAppWidgetHost()).allocateAppWidgetId();
            PendingAddWidgetInfo pendingAddWidgetInfo = PendingAddWidgetInfo.newInstance(providerInfo);
            Bundle addWidgetOptions = WidgetHostViewLoader.getDefaultOptionsForWidget(this.launcher, pendingAddWidgetInfo);
            // Puts the id into the options so that the success callback can see which widget was
            // created.
            addWidgetOptions.putInt("appWidgetId", appWidgetId);
            if (!WidgetManagerUtils.bindAppWidgetIdIfAllowed(this.launcher, appWidgetId, info.getProfile(), info.provider, addWidgetOptions)) {
                Log.d(TAG, "bind widget failed");
                ((AppWidgetHost) this.launcher.getAppWidgetHost()).deleteAppWidgetId(appWidgetId);
                return;
            }
            LauncherAppWidgetInfo launcherAppWidgetInfo = new LauncherAppWidgetInfo(appWidgetId, providerInfo);
            // Placed in the fixed container -100L at the requested screen and cell; resultRunnable
            // is handed the placement result.
            this.launcher.addItemToWorkspace(launcherAppWidgetInfo, this.screenId, -100L, this.cellX, this.cellY, this.resultRunnable);
            if (this.addWidgetCallback != null) {
                this.addWidgetCallback.onWidgetAdded(addWidgetOptions);
            }
        } else {
            Log.d(TAG, "provider not installed");
        }
    }

    private static final String TAG = "Launcher.InstallWidget";
}
