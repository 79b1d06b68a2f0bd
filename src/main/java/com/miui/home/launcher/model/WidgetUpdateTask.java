/*
 * Refreshes the placed app widgets that belong to one package: it re-binds, relabels and saves
 * each one, then passes the results to the binding callbacks. execute works on a snapshot of the
 * launcher's widget list. It keeps entries whose provider is in mPackageName and whose app is not
 * being backed up. Disabled widgets are collected for removal. MIUI widgets whose installed
 * version is older than their stored appVersion are dropped from the update set. The remaining
 * widgets are bound as updated, after the removals have been bound.
 */
package com.miui.home.launcher.model;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.miui.home.launcher.AllAppsList;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetInfo;
import com.miui.home.launcher.LauncherModel;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.common.WidgetManagerUtils;
import com.miui.home.launcher.util.BitmapUtil;
import com.miui.home.launcher.widget.PendingAddWidgetInfo;
import com.miui.home.launcher.widget.WidgetHostViewLoader;
import com.miui.launcher.utils.LauncherUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class WidgetUpdateTask extends BaseModelUpdateTask {

    private String mPackageName;

    public WidgetUpdateTask(String packageName) {
        mPackageName = packageName;
    }

    @Override
    public void execute(LauncherModel model, AllAppsList allAppsList) {
        // The task returns without doing anything when there is no launcher or the launcher holds
        // no widgets.
        Launcher launcher = Application.getLauncher();
        if (launcher == null) {
            return;
        }
        if (launcher.getWidgetItems() == null || launcher.getWidgetItems().isEmpty()) {
            return;
        }
        // The loop runs over a copy, so later changes to the launcher's own list do not affect it.
        List<LauncherAppWidgetInfo> allItems = new ArrayList<>(launcher.getWidgetItems());
        List<LauncherAppWidgetInfo> updateItems = new ArrayList<>();
        for (LauncherAppWidgetInfo widget : allItems) {
            if (widget == null) continue;
            if (widget.getProvider() == null) continue;
            if (!TextUtils.equals(mPackageName, widget.getProvider().getPackageName())) continue;
            if (LauncherUtils.isAppBackupRunning(Application.getLauncherApplication(), widget.getProvider().getPackageName(), widget.getUser())) {
                //应用备份中，跳过
                continue;
            }
            updateItems.add(widget);
        }
        if (updateItems.isEmpty()) return;
        List<LauncherAppWidgetInfo> removedWidgets = new ArrayList<>();
        // A ListIterator lets the version check drop entries from updateItems during the loop
        // without a concurrent modification error.
        ListIterator<LauncherAppWidgetInfo> iterator = updateItems.listIterator();
        while (iterator.hasNext()) {
            LauncherAppWidgetInfo info = iterator.next();
            // A disabled widget gets removal way 6 and skips every later step, including the
            // database write. It stays in updateItems until the removeAll below.
            if (!Utilities.isWidgetEnable(Application.getInstance(), info)) {
                info.deleteWidgetWay = 6;
                removedWidgets.add(info);
                continue;
            }

            info.initMiuiAttribute(info.getProvider());
            // When the stored id no longer serves this provider, a fresh id is allocated and
            // bound. On success the fresh id replaces the old one; on failure the fresh id is
            // released and the widget keeps its old id.
            if (!WidgetManagerUtils.isAppWidgetAvailable(launcher, info.getAppWidgetId(), info.getProvider())) {
                int id = launcher.getAppWidgetHost().allocateAppWidgetId();
                Bundle options = WidgetHostViewLoader.getDefaultOptionsForWidget(launcher, PendingAddWidgetInfo.newInstance(info));
                if (WidgetManagerUtils.bindAppWidgetIdIfAllowed(launcher, id, info.getUser(), info.getProvider(), options)) {
                    info.setAppWidgetId(id);
                    Log.e("WidgetUpdateTask", "rebind app widget success");
                } else {
                    launcher.getAppWidgetHost().deleteAppWidgetId(id);
                    Log.e("WidgetUpdateTask", "rebind app widget failed");
                }
            }
            AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(launcher).getAppWidgetInfo(info.getAppWidgetId());
            // If there is no provider info for the current id, the widget is not relabeled or
            // saved. It still stays in updateItems and is bound as updated.
            if (providerInfo == null) continue;
            info.setLabel(providerInfo.loadLabel(launcher.getPackageManager()));
            int version = Utilities.getAppVersionCode(launcher, info.getProvider().getPackageName(), providerInfo.getProfile());
            // Example: a MIUI widget saved with appVersion 30 whose app now reports 25 keeps its
            // restore state and is taken out of the update set. At 30 or above, its restore state
            // is cleared, status becomes 1 and its saved bitmap is deleted.
            if (info.isMIUIWidget && version < info.appVersion) {
                Log.i("WidgetUpdateTask", "version mismatch, skip restore widget " + info.getLable());
                iterator.remove();
            } else {
                info.clearRestore();
                info.status = 1;

                BitmapUtil.deleteSavedBitmapFile(launcher, info.getUniqueTag());
            }
            // Both branches of the version check reach this write, so a skipped widget still has
            // its new id and label stored.
            LauncherModel.updateItemInDatabase(launcher, info);
        }
        // Removals are bound first. removeAll then strips them from updateItems, so no widget is
        // bound as both removed and updated.
        bindAppWidgetRemoved(removedWidgets);
        updateItems.removeAll(removedWidgets);

        bindAppWidgetUpdated(updateItems);
    }
}
