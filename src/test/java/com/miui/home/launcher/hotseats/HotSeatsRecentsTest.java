/*
 * Tests the provider that turns recent tasks into dock-list suggestions. It also offers task, a
 * builder of recent-task records for an app, which the fold list test reuses.
 */
package com.miui.home.launcher.hotseats;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.content.Intent;

import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.PairShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The fold dock's suggestions: the apps of the recent tasks that are not in the dock. */
@RunWith(RobolectricTestRunner.class)
public class HotSeatsRecentsTest {
    /**
     * Sets the task id, a base intent naming the app's target component, and the last-active time;
     * all other fields keep their defaults.
     */
    static ActivityManager.RecentTaskInfo task(int id, AppInfo app, long lastActive) {
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.taskId = id;
        info.baseIntent = new Intent().setComponent(app.getTargetComponent());
        info.lastActiveTime = lastActive;
        return info;
    }

    @Test
    public void theNewestRecentAppsOutsideTheDockAreSuggested() throws Exception {
        LauncherTestSupport.startAndLoad();
        List<AppInfo> apps = Application.getInstance().getModel().getAllAppList().getAllAppsList();
        AppInfo inDock = apps.get(0);
        AppInfo older = apps.get(1);
        AppInfo newer = apps.get(2);
        // The last-active times are 30, 10 and 20. The docked app is newest but must be left out,
        // which leaves newer (20) ahead of older (10).
        ActivityManagerWrapper.getInstance().setRecentTasks(List.of(task(1, inDock, 30), task(2, older, 10), task(3, newer, 20)));
        List<ItemInfo> dock = Collections.singletonList(inDock);

        // The provider reads the dock through a supplier; here it is a fixed list holding only
        // inDock.
        HotSeatsListRecentsAppProvider provider = new HotSeatsListRecentsAppProvider(() -> dock);
        List<String> suggested = new ArrayList<>();
        // Suggestions can appear late, so the loop polls up to 200 times until two are present. It
        // clears the list first so each pass reads a fresh result.
        for (int i = 0; i < 200 && suggested.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            suggested.clear();
            for (PairShortcutInfo info : provider.getRecommendApps()) {
                suggested.add(info.getShortcutInfo1().getPackageName());
            }
        }
        assertEquals(List.of(newer.getPackageName(), older.getPackageName()), suggested);
    }
}
