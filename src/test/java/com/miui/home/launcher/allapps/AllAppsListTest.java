package com.miui.home.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.miui.home.launcher.ExtendedEditText;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherHideApp;
import com.miui.home.launcher.allapps.search.AllAppsSearchBarController;
import com.miui.home.launcher.allapps.search.DefaultAppSearchAlgorithm;
import com.miui.home.launcher.util.ComponentKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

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

    private static List<String> labels(List<BaseAlphabeticalAppsList.AdapterItem> items) {
        List<String> labels = new ArrayList<>();
        for (BaseAlphabeticalAppsList.AdapterItem item : items) {
            labels.add(item.appLabel == null ? "<" + item.viewType + ">" : item.appLabel.toString());
        }
        return labels;
    }

    @Test
    public void drawerListsTheInstalledAppsByLabelWithSectionsAfterTheMostLaunched() {
        Launcher launcher = startWithApps();
        AlphabeticalAppsList list = new AlphabeticalAppsList(launcher, launcher.getAllAppsStore(), 2);
        list.onAppsUpdated(AllAppsStore.UPDATE_APPS, new ArrayList<>());
        List<BaseAlphabeticalAppsList.AdapterItem> items = list.getAdapterItems();
        assertEquals(List.of("Clock", "Camera", "2048", "Browser", "calculator", "Camera", "Clock"), labels(items));
        assertTrue(items.get(0).isRecommend && items.get(1).isRecommend && !items.get(2).isRecommend);
        List<String> sections = new ArrayList<>();
        for (FastScrollSectionInfo section : list.getFastScrollerSections()) {
            sections.add(section.sectionName);
        }
        assertEquals(List.of("#", "B", "C"), sections);
        assertEquals("calculator", list.getFastScrollerSections().get(2).fastScrollToItem.appLabel.toString());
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

    @Test
    public void typingInTheSearchBarNarrowsTheListAndShowsTheEmptyStateWithoutMatch() {
        Launcher launcher = startWithApps();
        AlphabeticalAppsList list = new AlphabeticalAppsList(launcher, launcher.getAllAppsStore(), 2);
        list.onAppsUpdated(AllAppsStore.UPDATE_APPS, new ArrayList<>());
        AllAppsSearchBarController.Callbacks callbacks = (AllAppsSearchBarController.Callbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AllAppsSearchBarController.Callbacks.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onSearchResult")) {
                        list.setOrderedFilter((ArrayList<ComponentKey>) args[1]);
                    } else if (method.getName().equals("clearSearchResult")) {
                        list.setOrderedFilter(null);
                    }
                    return null;
                });
        ExtendedEditText input = new ExtendedEditText(launcher);
        AllAppsSearchBarController controller = new AllAppsSearchBarController();
        controller.initialize(new DefaultAppSearchAlgorithm(launcher.getAllAppsStore()), input, launcher, callbacks);

        input.setText("CA");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("calculator", "Camera"), labels(list.getAdapterItems()));

        input.setText("zz");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapterItems().size());
        assertEquals(BaseAlphabeticalAppsList.VIEW_TYPE_EMPTY_SEARCH, list.getAdapterItems().get(0).viewType);

        controller.reset();
        assertEquals(7, list.getAdapterItems().size());
        assertEquals("", input.getText().toString());
    }
}
