/*
 * Robolectric tests and shared helpers for the launcher's app drawer. openDrawer sets the drawer
 * mode preference, resets the mode cache, starts the launcher with the test apps, waits for
 * loading and slides up on the screens. leaveDrawerMode undoes that preference and is called after
 * each test here and in the other drawer tests. layoutDrawer, press and tapSearchBox lay out, type
 * or touch, then idle the main looper so posted work runs before any assertion. The tests cover
 * the most launched row, the fast scroller's jump to a section, opening and closing the drawer,
 * and search results or the empty state.
 */
package com.miui.home.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.common.OneTrackInterfaceUtils;
import com.miui.home.launcher.allapps.category.fragment.AppsListFragment;
import com.miui.home.launcher.view.BaseRecyclerViewFastScroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerListTest {
    /**
     * Width is always 1080 and the height varies, so a test can force a short list, such as the
     * 150 pixels used for the scroller.
     */
    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /**
     * Down time and event time are the same instant, and x is fixed at 10, so only the action and
     * y vary.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    /**
     * Casts every child's tag to AppInfo, so a child without one throws instead of being skipped.
     */
    static View iconOf(AllAppsRecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((AppInfo) list.getChildAt(i).getTag()).mTitle.toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no icon " + title);
    }

    @Test
    public void theDrawerPageShowsTheMostLaunchedFirstAndTheScrollBarJumpsToASection() {
        Launcher launcher = AllAppsListTest.startWithApps();
        // The list fragment is shown on its own, without drawer mode.
        AppsListFragment fragment = new AppsListFragment();
        launcher.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        AllAppsRecyclerView list = fragment.requireView().findViewById(R.id.apps_list_view);
        // At 150 pixels tall only the first rows are laid out. The first child is Clock, the most
        // launched app.
        layout(fragment.requireView(), 150);
        assertEquals("Clock", ((AppInfo) list.getChildAt(0).getTag()).mTitle.toString());

        BaseRecyclerViewFastScroller scrollbar = list.getScrollbar();
        // A touch at y 140, near the bottom of the 150 pixel list, should show section "C" and
        // scroll calculator to the top, at 0.
        scrollbar.handleTouchEvent(touch(MotionEvent.ACTION_DOWN, 140), new Point());
        layout(fragment.requireView(), 150);
        assertEquals("C", scrollbar.getSectionName());
        assertEquals(0, iconOf(list, "calculator").getTop());

        // After release, the section name clears once two seconds of delayed main looper work has
        // run.
        scrollbar.handleTouchEvent(touch(MotionEvent.ACTION_UP, 140), new Point());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(scrollbar.getSectionName());
    }

    /** Starts the launcher in drawer mode with the test apps and opens its drawer with a slide up on the screens, laid out. */
    public static Launcher openDrawer() throws Exception {
        // The mode is read through LauncherModeController's cache, so the cache is reset right
        // after the preference changes.
        com.miui.home.launcher.common.PreferenceUtils.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "is_all_apps_drawer_mode_enable", true);
        LauncherModeController.enableAndResetCache();
        Launcher launcher = AllAppsListTest.startWithApps();
        // The slide is only sent once loading has finished.
        LauncherTestSupport.waitFor(launcher::isFinishLoading);
        slideUp(launcher);
        return launcher;
    }

    /** A slide up on the screens, then the drawer laid out. */
    static void slideUp(Launcher launcher) {
        View screens = launcher.getDragLayer();
        // Five events 16 ms apart: a down at 80% of the height, three moves each 10% higher, and
        // an up at 40%.
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            screens.dispatchTouchEvent(MotionEvent.obtain(0, i * 16, action, 100, screens.getHeight() * (0.8f - i * 0.1f), 0));
        }
        layoutDrawer(launcher);
    }

    static void layoutDrawer(Launcher launcher) {
        // Three rounds of layout and idle, so views added or changed by work posted during one
        // pass are measured in the next.
        for (int i = 0; i < 3; i++) {
            layout(launcher.getAppsView(), 1920);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<String> labels(List<BaseAlphabeticalAppsList.AdapterItem> items) {
        List<String> labels = new ArrayList<>();
        for (BaseAlphabeticalAppsList.AdapterItem item : items) {
            // Items without a label show as their view type in angle brackets, so headers and
            // dividers still take a place in the compared list.
            labels.add(item.appLabel == null ? "<" + item.viewType + ">" : item.appLabel.toString());
        }
        return labels;
    }

    @org.junit.After
    public void resetMode() {
        leaveDrawerMode();
    }

    public static void leaveDrawerMode() {
        com.miui.home.launcher.common.PreferenceUtils.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "is_all_apps_drawer_mode_enable", false);
        LauncherModeController.enableAndResetCache();
    }

    @Test
    public void theDrawerOpensFromTheWorkspaceOnItsAllAppsPageWithTheAppsIconsAndBackClosesIt() throws Exception {
        Drawable clockIcon = new ColorDrawable(Color.BLUE);
        // The blue drawable is registered for the clock before start; the assertSame below checks
        // that this very object is shown.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIcon(new ComponentName("com.example.clock", "com.example.clock.Main"), clockIcon);
        Launcher launcher = openDrawer();
        // Waits for the tracking event the slide up records with the type "all_apps".
        LauncherTestSupport.waitFor(() -> OneTrackInterfaceUtils.getHomeTracker().getEvents().stream()
                .anyMatch(event -> event.name.equals("gesture_slide_up") && "all_apps".equals(event.params.get("miui_home_type"))));
        AllAppsContainerView drawer = launcher.getAppsView();
        assertTrue(launcher.isInState(LauncherState.ALL_APPS));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        AllAppsCategoryContainer pages = drawer.getCategoryContainer();
        // Without categories or a work profile there is a single page, the all apps page.
        assertEquals(1, pages.getCategoryCount());
        assertTrue(pages.isInMainPage());
        // A row of the four most launched, then all by label.
        assertEquals(List.of("Clock", "Camera", "2048", "Browser", "2048", "Browser", "calculator", "Camera", "Clock"),
                labels(pages.getAllAppsAlphabeticalAppsList().getAdapterItems()));
        // Each of the nine items is laid out as a child, with the clock's icon first.
        assertEquals(9, pages.getAllAppsRecyclerView().getChildCount());
        assertSame(clockIcon, ((ShortcutIcon) pages.getAllAppsRecyclerView().getChildAt(0)).getIconImageView().getDrawable());

        // Back leaves the ALL_APPS state and hides the drawer.
        launcher.onBackPressed();
        assertFalse(launcher.isInState(LauncherState.ALL_APPS));
        assertEquals(View.GONE, drawer.getVisibility());
    }

    /** A tap on the drawer's search box. */
    public static void tapSearchBox(Launcher launcher) {
        View input = launcher.getAppsView().findViewById(R.id.all_apps_search_input);
        // A down and an up at y 10 inside the input make a tap. The 400 ms idle lets the search
        // box open.
        input.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        input.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Each key is sent as a down and an up. One idle and one layout follow after all of them, so
     * the results are measured once.
     */
    static void press(Launcher launcher, int... keyCodes) {
        for (int keyCode : keyCodes) {
            launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        layoutDrawer(launcher);
    }

    @Test
    public void typingInTheDrawersSearchBoxShowsTheMatchingAppsOrTheEmptyStateAndBackTheList() throws Exception {
        Launcher launcher = openDrawer();
        AllAppsContainerView drawer = launcher.getAppsView();
        tapSearchBox(launcher);
        // "ca" matches calculator and Camera, shown in that order.
        press(launcher, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_A);
        assertTrue(drawer.isSearchContainerShow());
        // While search results show, the category pages are fully transparent.
        assertEquals(0f, drawer.getCategoryContainer().getAlpha(), 0f);
        View results = drawer.findViewById(R.id.all_apps_search_app_result);
        AllAppsRecyclerView list = results.findViewById(R.id.apps_list_view);
        assertEquals(List.of("calculator", "Camera"), List.of(((AppInfo) list.getChildAt(0).getTag()).mTitle.toString(),
                ((AppInfo) list.getChildAt(1).getTag()).mTitle.toString()));

        // Two deletes clear "ca", and "zz" matches no app, so the list holds the single empty
        // state text.
        press(launcher, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_Z, KeyEvent.KEYCODE_Z);
        assertEquals(1, list.getChildCount());
        assertEquals(launcher.getString(R.string.app_category_select_empty), ((android.widget.TextView) list.getChildAt(0)).getText().toString());

        // Back closes the search first and restores the pages' alpha, but the drawer stays open.
        press(launcher, KeyEvent.KEYCODE_BACK);
        assertFalse(drawer.isSearchContainerShow());
        assertEquals(1f, drawer.getCategoryContainer().getAlpha(), 0f);
        assertTrue(launcher.isInState(LauncherState.ALL_APPS));
    }
}
