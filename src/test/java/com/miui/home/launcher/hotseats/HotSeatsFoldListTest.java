package com.miui.home.launcher.hotseats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.PairShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;

/**
 * On a fold device unfolded: the device says so by its multi-display type property, which the
 * device config reads once, so the application sets it before anything starts (in a sandbox of
 * this class alone, which the instrumented package gives it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h900dp", application = HotSeatsFoldListTest.FoldDeviceApplication.class,
        instrumentedPackages = "com.miui.home.launcher.hotseats")
public class HotSeatsFoldListTest {
    public static class FoldDeviceApplication extends Application {
        static {
            ShadowSystemProperties.override("persist.sys.muiltdisplay_type", "2");
        }
    }

    /** On a large fold screen the dock's list shows, after its apps and a line, the newest recent app outside the dock; a tap opens it. */
    @Test
    public void theFoldDockListShowsTheSuggestedRecentApps() throws Exception {
        assertTrue(DeviceConfig.isFoldDevice());
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        HotSeatsListContent list = (HotSeatsListContent) launcher.getHotSeats().getContent();
        int dockSize = launcher.getHotSeats().getHotSeatsList().size();
        List<AppInfo> apps = Application.getInstance().getModel().getAllAppList().getAllAppsList();
        AppInfo recent = null;
        for (AppInfo app : apps) {
            boolean docked = false;
            for (ItemInfo item : launcher.getHotSeats().getHotSeatsList()) {
                docked |= app.getTargetComponent().equals(item.getTargetComponent());
            }
            if (!docked) {
                recent = app;
            }
        }
        assertEquals("no line without suggestions", dockSize, list.getAdapter().getItemCount());
        ActivityManagerWrapper.getInstance().setRecentTasks(List.of(HotSeatsRecentsTest.task(7, recent, System.currentTimeMillis())));
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < dockSize + 2; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(dockSize + 2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        View suggestion = ((com.miui.home.launcher.hotseats.ViewHolder) list.findViewHolderForAdapterPosition(dockSize + 1)).getContent();
        assertEquals(recent.getPackageName(), ((PairShortcutInfo) suggestion.getTag()).getShortcutInfo1().getPackageName());
        assertTrue(list.getChildAt(dockSize).getLeft() > list.getChildAt(dockSize - 1).getLeft());

        suggestion.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(recent.getTargetComponent(), shadowOf(launcher).getNextStartedActivity().getComponent());
    }
}
