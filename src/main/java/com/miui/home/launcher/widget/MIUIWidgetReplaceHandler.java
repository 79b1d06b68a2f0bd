/*
 * Swaps an existing home-screen widget for a new one described by a Bundle, keeping the old one's
 * screen and cell. replaceWidget finds the old item by id, searching either the launcher's MaMl
 * list or its app widget list depending on the type key. It then checks that the new span fits,
 * builds the new info, marks it pending on the old screen's cell layout and removes the old item.
 * The add is posted to the workspace, where addReplacementWidget places the new item and ends the
 * pending state, so startPending comes before the removal and finishPending after the add.
 */
package com.miui.home.launcher.widget;

import android.os.Bundle;
import android.util.Log;

import com.miui.home.launcher.CellScreen;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetInfo;
import com.miui.home.launcher.LauncherAppWidgetProviderInfo;
import com.miui.home.launcher.MIUIWidgetBasicInfo;
import com.miui.home.launcher.Workspace;
import com.miui.home.launcher.maml.MaMlWidgetInfo;

import java.util.Iterator;

public class MIUIWidgetReplaceHandler {
    /**
     * Passes when the old item's spans are at least the requested ones: an old 4x2 with a
     * requested 2x2 passes, while a requested 4x4 fails because 2 < 4. Missing span keys read as
     * -1.
     */
    private static boolean canReplace(Bundle bundle, MIUIWidgetBasicInfo info) {
        int spanX = bundle.getInt("widget_span_x", -1);
        int spanY = bundle.getInt("widget_span_y", -1);
        Log.i("MIUIWidgetReplaceHandler", "canReplace spanX = " + spanX + " , spanY = " + spanY);
        return info.spanX >= spanX && info.spanY >= spanY;
    }

    /**
     * Linear scan of the launcher's MaMl items; the first one whose gadgetId matches is returned,
     * and null means no match.
     */
    private static MaMlWidgetInfo findMaMlByWidgetId(Launcher launcher, int widgetId) {
        Iterator<MaMlWidgetInfo> it = launcher.getMaMlItems().iterator();
        while (it.hasNext()) {
            MaMlWidgetInfo next = it.next();
            if (next.gadgetId == widgetId) {
                return next;
            }
        }
        return null;
    }

    /**
     * Same scan over the app widget items, matching on getAppWidgetId; returns null when none
     * matches.
     */
    private static LauncherAppWidgetInfo findWidgetByWidgetId(Launcher launcher, int widgetId) {
        Iterator<LauncherAppWidgetInfo> it = launcher.getWidgetItems().iterator();
        while (it.hasNext()) {
            LauncherAppWidgetInfo next = it.next();
            if (next.getAppWidgetId() == widgetId) {
                return next;
            }
        }
        return null;
    }

    public static void replaceWidget(final Launcher launcher, Bundle bundle) {
        // A missing id reads as -1 and is rejected here like any other negative id.
        int widgetId = bundle.getInt("replace_widget_id", -1);
        if (widgetId < 0) {
            Log.e("MIUIWidgetReplaceHandler", "replaceWidget error, invalid widget id");
            return;
        }
        final int itemType = bundle.getInt("replace_widget_type", -1);
        Log.i("MIUIWidgetReplaceHandler", "replaceWidget itemType = " + itemType);
        // Only type 19 is looked up among MaMl items; every other type is searched among app
        // widgets.
        final boolean isMaMl = itemType == 19;
        MIUIWidgetBasicInfo oldInfo = isMaMl ? findMaMlByWidgetId(launcher, widgetId) : findWidgetByWidgetId(launcher, widgetId);
        if (oldInfo == null) {
            Log.e("MIUIWidgetReplaceHandler", "replaceWidget error, widget not found");
            return;
        }
        // The new item takes over the old cell without copying its spans, so it must not need more
        // cells than the old one held.
        if (!canReplace(bundle, oldInfo)) {
            Log.w("MIUIWidgetReplaceHandler", "replaceWidget abort");
            return;
        }
        final MIUIWidgetBasicInfo newInfo = MIUIWidgetCompat.createItemInfo(launcher, bundle);
        if (newInfo == null) {
            Log.e("MIUIWidgetReplaceHandler", "replaceWidget error, itemInfo is null");
            return;
        }
        final Workspace workspace = launcher.getWorkspace();
        // Pending starts on the old screen's cell layout before the old item is removed, and
        // finishPending in addReplacementWidget closes it.
        newInfo.startPending(workspace.getCellLayoutById(oldInfo.screenId));
        oldInfo.deleteWidgetWay = 3;
        if (isMaMl) {
            launcher.removeMaMl((MaMlWidgetInfo) oldInfo);
        } else {
            launcher.removeAppWidget((LauncherAppWidgetInfo) oldInfo);
        }
        // The new item takes the old item's screen and cell, but keeps its own spans.
        newInfo.movement = null;
        newInfo.container = -100L;
        newInfo.screenId = oldInfo.screenId;
        newInfo.cellX = oldInfo.cellX;
        newInfo.cellY = oldInfo.cellY;
        // Posting defers the add to a later turn of the workspace's message queue, after the
        // removal above has run.
        workspace.post(new Runnable() {
            @Override
            public void run() {
                MIUIWidgetReplaceHandler.addReplacementWidget(workspace, oldInfo, newInfo, launcher);
            }
        });
    }

    static void addReplacementWidget(Workspace workspace, MIUIWidgetBasicInfo oldInfo, MIUIWidgetBasicInfo newInfo, Launcher launcher) {
        // Resolves the screen id to an index and then to its CellScreen; if the screen is gone,
        // the add is skipped and finishPending is not reached.
        int screenIndexById = workspace.getScreenIndexById(oldInfo.screenId);
        CellScreen cellScreen = workspace.getCellScreen(screenIndexById);
        if (cellScreen == null) {
            Log.e("MIUIWidgetReplaceHandler", "replaceWidget error, CellScreen not found");
            return;
        }
        if (newInfo.itemType == 19) {
            launcher.addMaMl((MaMlWidgetInfo) newInfo, true, null);
        } else if (newInfo.itemType == 6) {
            LauncherAppWidgetProviderInfo launcherAppWidgetProviderInfo = (LauncherAppWidgetProviderInfo) newInfo;
            launcherAppWidgetProviderInfo.screenId = oldInfo.screenId;
            launcherAppWidgetProviderInfo.setAppWidgetId(launcher.addAppWidget(new LauncherAppWidgetInfo(launcherAppWidgetProviderInfo.getAppWidgetId(), launcherAppWidgetProviderInfo), cellScreen));
        } else {
            launcher.addAppWidget((LauncherAppWidgetInfo) newInfo, cellScreen);
        }
        newInfo.finishPending();
    }
}
