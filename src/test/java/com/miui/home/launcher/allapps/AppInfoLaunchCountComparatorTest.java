/*
 * Sorts hand-made AppInfo objects with AppInfoLaunchCountComparator and checks the resulting
 * package order, which also covers apps with no launches.
 */
package com.miui.home.launcher.allapps;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;

import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.allapps.recommend.AppInfoLaunchCountComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInfoLaunchCountComparatorTest {
    /**
     * Only the component, title and usage are set, since these are what the ordering reads.
     */
    private static AppInfo app(String packageName, String className, int launchCount, long lastTimeUsed) {
        AppInfo info = new AppInfo();
        info.mIntent = new Intent().setComponent(new ComponentName(packageName, className));
        info.mTitle = packageName;
        info.setUsage(launchCount, lastTimeUsed);
        return info;
    }

    private static List<String> sorted(AppInfo... apps) {
        List<AppInfo> list = new ArrayList<>(Arrays.asList(apps));
        list.sort(new AppInfoLaunchCountComparator());
        List<String> names = new ArrayList<>();
        for (AppInfo info : list) {
            names.add(info.getPackageName());
        }
        return names;
    }

    @Test
    public void launchedAppsByCountThenRecencyBeforeDefaultsInListOrderBeforeTheRest() {
        // Traced: b.often has 9 launches and comes first. a.recent and a.old tie at 3 launches,
        // and a.recent's last use of 200 beats 100. The two unlaunched com.android apps follow,
        // deskclock before settings, although settings came first in the input. Last come the
        // remaining unlaunched apps by last use, so z.new at 20 comes before z.old at 10.
        assertEquals(List.of("b.often", "a.recent", "a.old", "com.android.deskclock", "com.android.settings", "z.new", "z.old"),
                sorted(app("z.old", "z.old.Main", 0, 10),
                        app("com.android.settings", "com.android.settings.MainSettings", 0, 0),
                        app("a.old", "a.old.Main", 3, 100),
                        app("z.new", "z.new.Main", 0, 20),
                        app("com.android.deskclock", "com.android.deskclock.DeskClockTabActivity", 0, 0),
                        app("b.often", "b.often.Main", 9, 1),
                        app("a.recent", "a.recent.Main", 3, 200)));
    }
}
