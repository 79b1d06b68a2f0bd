/*
 * Robolectric tests, run with native graphics so icon bitmaps keep real pixels, covering the
 * drawer's colour filter, the settings switch for category tabs and the work profile page. The
 * colour tests give chosen apps solid coloured icons through the package manager shadow before the
 * launcher starts. They then open the settings activity that the drawer's settings button
 * launches, switch the filter on there, and read which apps remain for each colour button. The
 * work test registers a managed profile holding one app and toggles its footer. After each test,
 * drawer mode is left and three persisted settings keys are removed so switches do not leak into
 * the next test.
 */
package com.miui.home.launcher.allapps;

import static com.miui.home.launcher.LauncherTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.UserInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.ColorFilterContainerView;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.allapps.category.AppCategorySelectFragment;
import com.miui.home.launcher.allapps.settings.AllAppsSettingHelper;
import com.miui.home.settings.MiuiHomeSettingActivity;
import com.miui.home.settings.MiuiHomeSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Constructor;
import java.util.List;

/** Jobs 4 and 5 of the drawer: the colour filter and the work profile footer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerFilterAndWorkTest {
    /**
     * Drawer mode is reset first; the keys removed below are the ones these tests flip through the
     * settings page.
     */
    @After
    public void resetMode() {
        DrawerListTest.leaveDrawerMode();
        // Passing null as the context follows how PreferenceUtils.removeKey is called here.
        for (String key : List.of("pref_key_all_apps_color_filter", "pref_key_app_category_enable", "pref_key_all_apps_recommend_apps")) {
            PreferenceUtils.removeKey(null, key);
        }
    }

    @Test
    public void theDrawersSettingsSwitchTurnsTheColourFilterOnAndAColourShowsOnlyTheAppsWhoseIconHasIt() throws Exception {
        // Camera gets solid red, clock solid blue and the other three the same mid grey, so each
        // colour button should match a known set of apps.
        for (String name : List.of("camera", "clock", "browser", "calculator", "game")) {
            Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            icon.eraseColor(name.equals("camera") ? Color.rgb(220, 20, 20) : name.equals("clock") ? Color.rgb(20, 40, 220) : Color.rgb(100, 100, 100));
            // Icons must be registered before the launcher starts, so its first load picks them
            // up.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIcon(
                    new ComponentName("com.example." + name, "com.example." + name + ".Main"), new BitmapDrawable(null, icon));
        }
        Launcher launcher = DrawerListTest.openDrawer();
        launcher.getAppsView().findViewById(R.id.setting).performClick();
        // The drawer's settings button only starts an activity. The test takes that intent from
        // the launcher's shadow and builds a real settings activity from it so its preferences can
        // be clicked.
        MiuiHomeSettings settings = Robolectric.buildActivity(MiuiHomeSettingActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get().getSettings();
        // The drawer preference group is visible only because openDrawer enabled drawer mode.
        assertTrue(settings.findPreference("drawer_group").isVisible());
        settings.findPreference("pref_key_all_apps_color_filter").performClick();
        ColorFilterContainerView filter = launcher.getAppsView().getColorFilterContainerView();
        RadioGroup colours = filter.findViewById(R.id.color_filter_container);
        // The colour buttons are added asynchronously, so the test polls until all four exist.
        waitFor(() -> colours.getChildCount() == 4);
        assertEquals(View.VISIBLE, filter.getVisibility());
        // While the filter bar is shown, the search bar's drawer layout is hidden.
        assertEquals(View.GONE, launcher.getSearchBar().getDrawerLayout().getVisibility());
        DrawerListTest.layoutDrawer(launcher);

        AlphabeticalAppsList list = launcher.getAppsView().getCategoryContainer().getAllAppsAlphabeticalAppsList();
        // The button with id 1 leaves only the red Camera in the list, and the selected type
        // becomes 1.
        colours.findViewById(1).performClick();
        assertEquals(List.of("Camera"), DrawerListTest.labels(list.getAdapterItems()));
        assertEquals(1, filter.getSelectedColorType());
        // The button with id 6 leaves the three apps whose icons were grey, in label order.
        colours.findViewById(6).performClick();
        assertEquals(List.of("2048", "Browser", "calculator"), DrawerListTest.labels(list.getAdapterItems()));
        // Tapping the selected button again clears the selection to type 0. The list goes back to
        // its nine items: the four-app recommended row plus the five apps by label.
        colours.findViewById(6).performClick();
        assertEquals(0, filter.getSelectedColorType());
        assertEquals(9, list.getAdapterItems().size());

        // One click on each of these switches leaves both off, which is read back through the
        // settings helper singleton.
        settings.findPreference("pref_key_app_category_enable").performClick();
        settings.findPreference("pref_key_all_apps_recommend_apps").performClick();
        assertFalse(AllAppsSettingHelper.getInstance().isAppCategoryEnable() || AllAppsSettingHelper.getInstance().isRecommendAppsEnable());
    }

    /** With the filter on, the drawer's list keeps its room above the colour bar. */
    @Test
    public void withTheColourFilterOnTheDrawerShowsTheAppsAndATappedColourShowsItsApps() throws Exception {
        Bitmap red = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.rgb(220, 20, 20));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIcon(
                new ComponentName("com.example.camera", "com.example.camera.Main"), new BitmapDrawable(null, red));
        Launcher launcher = DrawerListTest.openDrawer();
        LauncherTestSupport.tap(launcher, launcher.getAppsView().findViewById(R.id.setting));
        MiuiHomeSettings settings = Robolectric.buildActivity(MiuiHomeSettingActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get().getSettings();
        settings.findPreference("pref_key_all_apps_color_filter").performClick();
        RadioGroup colours = launcher.getAppsView().findViewById(R.id.color_filter_container);
        // Waits only for the red button, which is the one tapped below.
        waitFor(() -> colours.findViewById(1) != null);
        DrawerListTest.layoutDrawer(launcher);
        ViewGroup apps = (ViewGroup) launcher.getAppsView().getCategoryContainer().getAllAppsRecyclerView();
        // All nine children fit in the 1920 pixel layout, so the child count equals the item
        // count.
        assertEquals(9, apps.getChildCount());
        LauncherTestSupport.tap(launcher, colours.findViewById(1));
        DrawerListTest.layoutDrawer(launcher);
        // After the red button, a single child is left in the whole list, and it is Camera.
        assertEquals(1, apps.getChildCount());
        assertEquals("Camera", ((AppInfo) apps.getChildAt(0).getTag()).mTitle.toString());
    }

    /** The settings page's category switch hides and shows the drawer's category tabs at once. */
    @Test
    public void theCategorySwitchHidesAndShowsTheCategoryTabsAtOnce() throws Exception {
        Launcher launcher = DrawerListTest.openDrawer();
        // Reuses the picker helpers to save a one-app category, which gives the drawer a second
        // tab.
        AppCategorySelectFragment create = CustomCategoryTest.open(launcher, Integer.MIN_VALUE);
        CustomCategoryTest.row(create, "Camera").performClick();
        create.requireView().findViewById(R.id.app_category_select_save).performClick();
        DrawerListTest.layoutDrawer(launcher);
        AllAppsCategoryContainer pages = launcher.getAppsView().getCategoryContainer();
        assertEquals(2, pages.getCategoryCount());
        LauncherTestSupport.tap(launcher, launcher.getAppsView().findViewById(R.id.setting));
        MiuiHomeSettings settings = Robolectric.buildActivity(MiuiHomeSettingActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get().getSettings();
        // The first click turns categories off, and after a layout the tab count drops to 1. The
        // second click below turns them back on without reopening the drawer.
        settings.findPreference("pref_key_app_category_enable").performClick();
        DrawerListTest.layoutDrawer(launcher);
        assertEquals(1, pages.getCategoryCount());
        settings.findPreference("pref_key_app_category_enable").performClick();
        DrawerListTest.layoutDrawer(launcher);
        assertEquals(2, pages.getCategoryCount());
    }

    /** A work profile's app gets the drawer's work page, whose footer pauses and resumes the profile. */
    @Test
    public void theWorkAppsHaveTheirPageWhoseFooterPausesAndResumesThem() throws Exception {
        UserManager userManager = RuntimeEnvironment.getApplication().getSystemService(UserManager.class);
        // Adds user 10 as a managed profile of the current user. Its UserHandle below must use the
        // same id.
        shadowOf(userManager).addProfile(Process.myUserHandle().getIdentifier(), 10, "Work", UserInfo.FLAG_MANAGED_PROFILE);
        UserHandle work = UserHandle.of(10);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = "com.example.mail";
        activity.name = "com.example.mail.Main";
        activity.nonLocalizedLabel = "Mail";
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = activity.packageName;
        // LauncherActivityInfo has no public constructor that takes a
        // LauncherActivityInfoInternal, so the declared one is opened by reflection.
        Constructor<LauncherActivityInfo> constructor = LauncherActivityInfo.class.getDeclaredConstructor(Context.class, LauncherActivityInfoInternal.class);
        constructor.setAccessible(true);
        // Registers the Mail activity for the work user only, so it must not appear on the
        // personal page.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class)).addActivity(work,
                constructor.newInstance(RuntimeEnvironment.getApplication(), new LauncherActivityInfoInternal(activity, new IncrementalStatesInfo(false, 1f, 0), work)));

        Launcher launcher = DrawerListTest.openDrawer();
        // The work profile's app adds a second page to the drawer.
        assertEquals(2, launcher.getAppsView().getCategoryContainer().getCategoryCount());
        WorkFooterContainer footer = launcher.getAppsView().findViewById(R.id.work_footer);
        // The work list is looked up under the footer's parent, so the personal page's list of the
        // same id is not picked up.
        AllAppsRecyclerView workApps = ((View) footer.getParent()).findViewById(R.id.apps_list_view);
        DrawerListTest.layoutDrawer(launcher);
        // The recommended row and the list by label: the work app alone.
        assertEquals(2, workApps.getChildCount());
        // Both children, the recommended entry and the labelled entry, are the work app, and each
        // belongs to the work user.
        for (int i = 0; i < 2; i++) {
            assertEquals("Mail", ((AppInfo) workApps.getChildAt(i).getTag()).mTitle.toString());
            assertEquals(work, ((AppInfo) workApps.getChildAt(i).getTag()).getUser());
        }

        View pause = footer.findViewById(R.id.work_mode_toggle_off);
        View paused = footer.findViewById(R.id.work_mode_off);
        assertEquals(View.VISIBLE, pause.getVisibility());
        // Pausing turns on the profile's quiet mode through UserManager. Both that and the
        // footer's state change arrive asynchronously, hence the polling.
        pause.performClick();
        waitFor(() -> userManager.isQuietModeEnabled(work));
        waitFor(() -> paused.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pause.getVisibility());

        // The resume button turns quiet mode off, and the pause button shows again.
        footer.findViewById(R.id.work_mode_toggle_on).performClick();
        waitFor(() -> pause.getVisibility() == View.VISIBLE);
        assertFalse(userManager.isQuietModeEnabled(work));
    }
}
