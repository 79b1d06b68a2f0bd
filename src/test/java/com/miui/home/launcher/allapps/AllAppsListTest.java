package com.miui.home.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherHideApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;


@RunWith(RobolectricTestRunner.class)
public class AllAppsListTest {
    static void installApp(String packageName, String label, int launchCount, long lastTimeUsed) {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo info = shadowOf(pm).addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        shadowOf(pm).addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(component, filter);
        if (launchCount > 0) {
            UsageStats stats = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                    .setFirstTimeStamp(lastTimeUsed).setLastTimeStamp(lastTimeUsed).setLastTimeUsed(lastTimeUsed).build();
            stats.mAppLaunchCount = launchCount;
            shadowOf(context.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST, stats);
        }
    }

    static Launcher startWithApps() {
        long now = System.currentTimeMillis();
        installApp("com.example.camera", "Camera", 2, now - 1000);
        installApp("com.example.browser", "Browser", 0, 0);
        installApp("com.example.clock", "Clock", 5, now - 2000);
        installApp("com.example.calculator", "calculator", 0, 0);
        installApp("com.example.game", "2048", 0, 0);
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void anAppTheUserHidLeavesTheDrawerAndComesBackWhenShown() {
        Launcher launcher = startWithApps();
        AllAppsStore store = launcher.getAllAppsStore();
        long serial = launcher.getSystemService(android.os.UserManager.class).getSerialNumberForUser(android.os.Process.myUserHandle());
        LauncherHideApp.addHideApp(launcher.getContentResolver(), "com.example.camera", "com.example.camera.Main", serial);
        store.reload();
        assertEquals(4, store.getApps().size());
        LauncherHideApp.removeHideApp(launcher.getContentResolver(), "com.example.camera", "com.example.camera.Main", serial);
        store.reload();
        assertEquals(5, store.getApps().size());
    }
}
