/*
 * Drives the all-apps drawer through fake installed apps. installApp registers a launchable
 * activity and optional usage stats, and startWithApps installs five of them before building the
 * launcher. The tests hide and unhide an app in the store, switch to drawer mode from the settings
 * page, install an app while the drawer is open, and hide an app from the hidden-apps screen. Each
 * flow ends by checking the drawer's adapter labels or icons. Drawer mode is left after every
 * test, so each one starts outside it.
 */
package com.miui.home.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherHideApp;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.settings.AllHideAppActivity;
import com.miui.home.settings.HideAppControllerTest;
import com.miui.home.settings.MiuiHomeSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class AllAppsListTest {
    /**
     * The MAIN/LAUNCHER intent filter is what makes the activity show up as a launchable app. The
     * label is written back with addOrUpdateActivity so the package manager reports it. Usage
     * stats are added only when launchCount is above zero, so apps installed with 0 have no usage
     * record at all. The launch count is set directly on the stats object after it is built.
     */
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

    /**
     * Clock, with 5 launches 2 s ago, and Camera, with 2 launches 1 s ago, are the only used apps,
     * so launch count rather than recency puts Clock first. The lowercase "calculator" and the
     * digit-led "2048" test how the alphabetical order handles case and digits.
     */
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
        // The hide entry is keyed by package, activity class and the current user's serial number,
        // so removing it needs the same three values.
        long serial = launcher.getSystemService(android.os.UserManager.class).getSerialNumberForUser(android.os.Process.myUserHandle());
        LauncherHideApp.addHideApp(launcher.getContentResolver(), "com.example.camera", "com.example.camera.Main", serial);
        store.reload();
        assertEquals(4, store.getApps().size());
        LauncherHideApp.removeHideApp(launcher.getContentResolver(), "com.example.camera", "com.example.camera.Main", serial);
        store.reload();
        assertEquals(5, store.getApps().size());
    }

    @After
    public void resetMode() {
        // Drawer mode persists beyond a single test, so it is reset after every test to keep later
        // tests on the default mode.
        DrawerListTest.leaveDrawerMode();
    }

    @Test
    public void choosingTheDrawerModeOnTheSettingsPageFillsTheDrawerWithTheInstalledApps() throws Exception {
        Launcher launcher = startWithApps();
        LauncherTestSupport.waitFor(launcher::isFinishLoading);
        // The launcher starts the settings page through this action. The Intent it recorded is
        // captured and used to build the settings activity, as the system would.
        launcher.startActivity(new Intent("com.miui.home.action.ALL_APPS_SETTINGS"));
        RecyclerView settings = Robolectric.buildActivity(MiuiHomeSettingActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().get().getSettings().getListView();
        // The settings list only creates its rows once it is measured and laid out. Without this,
        // findViewById would not find the mode radio group.
        settings.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        settings.layout(0, 0, 1080, 2400);
        ((RadioGroup) settings.findViewById(R.id.desktop_mode_group)).getChildAt(1).performClick();
        // Switching the mode reloads the model, so the test waits for the load again before
        // opening the drawer.
        LauncherTestSupport.waitFor(launcher::isFinishLoading);

        DrawerListTest.slideUp(launcher);
        AllAppsCategoryContainer pages = launcher.getAppsView().getCategoryContainer();
        assertEquals(1, pages.getCategoryCount());
        // Nine labels: a four-entry recommended row, then all five apps in alphabetical order. In
        // the row, Clock (5 launches) comes before Camera (2). In the alphabetical part, "2048"
        // comes before the letters and lowercase "calculator" sorts between Browser and Camera, so
        // case is ignored.
        assertEquals(List.of("Clock", "Camera", "2048", "Browser", "2048", "Browser", "calculator", "Camera", "Clock"),
                DrawerListTest.labels(pages.getAllAppsAlphabeticalAppsList().getAdapterItems()));
    }

    @Test
    public void anAppInstalledWhileTheDrawerShowsHasItsOwnIconThere() throws Exception {
        Launcher launcher = DrawerListTest.openDrawer();
        installApp("com.example.notes", "Notes", 0, 0);
        Drawable icon = new ColorDrawable(Color.RED);
        // A distinct red drawable is registered so assertSame can prove the drawer shows the
        // package manager's icon instance for the new app.
        shadowOf(launcher.getPackageManager()).addActivityIcon(new ComponentName("com.example.notes", "com.example.notes.Main"), icon);
        // The broadcast uses a package: URI carrying the new package name.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        AllAppsCategoryContainer pages = launcher.getAppsView().getCategoryContainer();
        LauncherTestSupport.waitFor(() -> DrawerListTest.labels(pages.getAllAppsAlphabeticalAppsList().getAdapterItems()).contains("Notes"));
        // The drawer is laid out after the label appears, so that the recycler view has created
        // the icon view to inspect.
        DrawerListTest.layoutDrawer(launcher);
        assertSame(icon, ((ShortcutIcon) DrawerListTest.iconOf((AllAppsRecyclerView) pages.getAllAppsRecyclerView(), "Notes")).getIconImageView().getDrawable());
    }

    @Test
    public void hidingAnAppOnTheHiddenAppsScreenTakesItOutOfTheDrawerAndShowingItBringsItBack() throws Exception {
        installApp("com.android.contacts", "Contacts", 0, 0);
        HideAppControllerTest.addActivity("com.android.contacts", "com.android.contacts.Main", true);
        Launcher launcher = DrawerListTest.openDrawer();
        AllAppsCategoryContainer pages = launcher.getAppsView().getCategoryContainer();
        assertTrue(DrawerListTest.labels(pages.getAllAppsAlphabeticalAppsList().getAdapterItems()).contains("Contacts"));

        AllHideAppActivity screen = Robolectric.buildActivity(AllHideAppActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.hide_app_recycler);
        // The hidden-apps list fills asynchronously, so the test waits for its one row before
        // reading the switch.
        LauncherTestSupport.waitFor(() -> list.getChildCount() == 1);
        Switch hidden = list.getChildAt(0).findViewById(R.id.hide_app_switch);
        hidden.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LauncherTestSupport.waitFor(() -> !DrawerListTest.labels(pages.getAllAppsAlphabeticalAppsList().getAdapterItems()).contains("Contacts"));

        // The second click shows the app again. The test clicks no dialog button before waiting
        // for Contacts to return.
        hidden.performClick();
        LauncherTestSupport.waitFor(() -> DrawerListTest.labels(pages.getAllAppsAlphabeticalAppsList().getAdapterItems()).contains("Contacts"));
    }
}
