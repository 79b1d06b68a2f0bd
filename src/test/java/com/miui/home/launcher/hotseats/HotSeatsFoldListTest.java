/*
 * Checks the dock's list on an unfolded fold device: after the docked apps and a line it shows
 * recent apps outside the dock, a tap opens one, and a split-screen pair is offered as one item
 * whose menu puts it on the workspace. Both tests load the launcher, give recent tasks to
 * ActivityManagerWrapper, and wait through firstSuggestion until the adapter has grown before they
 * read the laid-out cell. The second test changes shared static state (the pair flag, split
 * screen, recent tasks) and restores it in finally.
 */
package com.miui.home.launcher.hotseats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.systemui.shared.recents.sosc.SoscSplitScreenController;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.PairShortcutInfo;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.ShortcutMenuTest;
import com.miui.home.recents.PairIconTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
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
    /**
     * The static block runs when Robolectric loads this application class, before the device
     * config reads the property. For that reason the override has to be here and not in a test
     * method.
     */
    public static class FoldDeviceApplication extends Application {
        static {
            ShadowSystemProperties.override("persist.sys.muiltdisplay_type", "2");
        }
    }

    /** The apps outside the dock. */
    private static List<AppInfo> undockedApps(Launcher launcher) {
        List<AppInfo> undocked = new ArrayList<>();
        // An app counts as docked if any dock item has the same target component. The model's
        // order is kept, and the tests rely on it when they pick the first or last app.
        for (AppInfo app : Application.getInstance().getModel().getAllAppList().getAllAppsList()) {
            boolean docked = false;
            for (ItemInfo item : launcher.getHotSeats().getHotSeatsList()) {
                docked |= app.getTargetComponent().equals(item.getTargetComponent());
            }
            if (!docked) {
                undocked.add(app);
            }
        }
        return undocked;
    }

    /** Waits for the list to show one suggestion after its line, and gives its cell laid out. */
    private static View firstSuggestion(HotSeatsListContent list, int dockSize) throws InterruptedException {
        // Once a suggestion arrives, the adapter holds the dock items, one line and one
        // suggestion, hence dockSize + 2. With a dock of 4, for example, the loop waits for 6
        // items and idles at most 200 times.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != dockSize + 2; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(dockSize + 2, list.getAdapter().getItemCount());
        // Measuring and laying out at 2000 by 200 pixels creates the view holders, so the holder
        // at the suggestion's position exists and children have real left edges.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        // Position dockSize + 1 is the first suggestion; position dockSize is the line.
        return ((com.miui.home.launcher.hotseats.ViewHolder) list.findViewHolderForAdapterPosition(dockSize + 1)).getContent();
    }

    /** On a large fold screen the dock's list shows, after its apps and a line, the newest recent app outside the dock; a tap opens it. */
    @Test
    public void theFoldDockListShowsTheSuggestedRecentApps() throws Exception {
        assertTrue(DeviceConfig.isFoldDevice());
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        HotSeatsListContent list = (HotSeatsListContent) launcher.getHotSeats().getContent();
        int dockSize = launcher.getHotSeats().getHotSeatsList().size();
        List<AppInfo> undocked = undockedApps(launcher);
        // The newest task below names the last undocked app, so that app is the one expected as
        // the suggestion.
        AppInfo recent = undocked.get(undocked.size() - 1);
        // Before any recent task is set there is no suggestion, and so no line either; only the
        // dock is in the list.
        assertEquals("no line without suggestions", dockSize, list.getAdapter().getItemCount());
        // Task 7 has the current time as its last-active time.
        ActivityManagerWrapper.getInstance().setRecentTasks(List.of(HotSeatsRecentsTest.task(7, recent, System.currentTimeMillis())));
        View suggestion = firstSuggestion(list, dockSize);
        assertEquals(recent.getPackageName(), ((PairShortcutInfo) suggestion.getTag()).getShortcutInfo1().getPackageName());
        // The line's view sits to the right of the last dock app, so the list runs left to right.
        assertTrue(list.getChildAt(dockSize).getLeft() > list.getChildAt(dockSize - 1).getLeft());

        suggestion.performClick();
        ShadowLooper.idleMainLooper();
        // The tap starts the suggested app's own component.
        assertEquals(recent.getTargetComponent(), shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    /** Where the system launches app pairs, a split pair is suggested as one, and its menu puts it on the screens as one icon. */
    @Test
    public void aSuggestedSplitPairGoesOntoTheScreensFromItsMenu() throws Exception {
        // This static flag is set before the launcher starts, so the list can build pair
        // suggestions. It is reset in finally because it outlives this test.
        DeviceConfig.sIsSupportLaunchPairApp = true;
        try {
            Launcher launcher = LauncherTestSupport.startAndLoad().get();
            int dockSize = launcher.getHotSeats().getHotSeatsList().size();
            List<AppInfo> undocked = undockedApps(launcher);
            AppInfo first = undocked.get(0);
            AppInfo second = undocked.stream().filter(app -> !app.getPackageName().equals(first.getPackageName())).findFirst().get();
            long now = System.currentTimeMillis();
            ActivityManagerWrapper.getInstance().setRecentTasks(List.of(HotSeatsRecentsTest.task(7, first, now), HotSeatsRecentsTest.task(8, second, now)));
            // Tasks 7 and 8 are started in split positions 0 and 1, which makes them one split
            // pair.
            SoscSplitScreenController.getInstance().startTask(7, 0, null);
            SoscSplitScreenController.getInstance().startTask(8, 1, null);
            View suggestion = firstSuggestion((HotSeatsListContent) launcher.getHotSeats().getContent(), dockSize);
            PairShortcutInfo pair = (PairShortcutInfo) suggestion.getTag();
            assertTrue(pair.hasPairApp());

            assertTrue(suggestion.performLongClick());
            // The long press opens the system shortcut menu, and its entry labelled
            // add-to-workspace is clicked.
            ShortcutMenuTest.entry(launcher.getShortcutMenuLayer().getSystemShortcutMenu(), R.string.shortcut_menu_add_to_workspace).performClick();
            ShadowLooper.idleMainLooper();
            // The placed icon is found by the pair's name. It launches the first app and names the
            // second in the app_pair_package_name extra.
            ShortcutInfo icon = PairIconTest.placed(launcher, pair.getPairName(launcher));
            assertEquals(first.getComponentName(), icon.getIntent().getComponent());
            assertEquals(second.getPackageName(), icon.getIntent().getStringExtra("app_pair_package_name"));
        } finally {
            DeviceConfig.sIsSupportLaunchPairApp = false;
            // Leaves split screen and empties the recent tasks, so later tests see no pair.
            SoscSplitScreenController.getInstance().exitSplitScreen();
            ActivityManagerWrapper.getInstance().setRecentTasks(new ArrayList<>());
        }
    }
}
