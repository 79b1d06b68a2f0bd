/*
 * Checks the search bar of a loaded Launcher. It is laid out in the lower half of the drag layer,
 * and its click starts a global search aimed at DeviceConfig's provider package. Turning the
 * setting off and posting a change on the event bus hides it. The assistant button appears only
 * once DeviceConfig's assistant package is installed and resolves a launcher intent, and clicking
 * it starts that package.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.miui.home.launcher.common.messages.SearchBarChangeMessage;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchBarTest {
    @Test
    public void theSearchBarLaysOutAtTheBottomAndItsClickOpensTheProvidersSearch() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        SearchBar bar = launcher.getSearchBar();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(bar.getWidth() > 0 && bar.getHeight() > 0);
        // The bar's bottom edge must lie below the drag layer's midpoint, e.g. below 1000 for a
        // 2000-pixel layer.
        assertTrue(bar.getBottom() > launcher.getDragLayer().getHeight() / 2);
        bar.getDesktopLayout().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchManager.INTENT_ACTION_GLOBAL_SEARCH, started.getAction());
        // The expected package comes from DeviceConfig itself, so the check holds for whichever
        // provider it reports.
        assertEquals(DeviceConfig.getSearchBarProvider(launcher), started.getPackage());
    }

    @Test
    public void turningTheSearchBarOffInTheSettingsHidesIt() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        // The test changes the stored setting and also posts the change message, then idles the
        // looper so the message is delivered before visibility is read.
        DeviceConfig.setCurrentThemeSupportSearchBar(launcher, false);
        AsyncTaskExecutorHelper.getEventBus().post(new SearchBarChangeMessage(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.getSearchBar().getVisibility());
    }

    @Test
    public void theAssistantButtonShowsOnlyWithTheProvidersAssistantInstalledAndOpensIt() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        SearchBarXiaoaiLayout button = launcher.findViewById(R.id.search_bar_xiaoai);
        // The button starts hidden because the assistant package is not yet installed.
        assertEquals(View.GONE, button.getVisibility());
        String assistant = DeviceConfig.getSearchBarXiaoAiPackage(launcher);
        // The assistant counts as present only with both an installed PackageInfo and a resolvable
        // MAIN/LAUNCHER intent for its package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(assistant);
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = assistant;
        shadowOf(launcher.getPackageManager()).installPackage(pkg);
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(main, resolveInfo(assistant));
        button.updateVisibility();
        // Polls up to 100 times, idling and sleeping 10 ms each time, which is about one second at
        // most, since the visibility update may land after updateVisibility returns.
        for (int i = 0; i < 100 && button.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(assistant, shadowOf(launcher).getNextStartedActivity().getPackage());
    }

    private static ResolveInfo resolveInfo(String pkg) {
        // Builds a minimal ResolveInfo naming pkg + ".Main" as the activity, enough for the shadow
        // package manager to answer the launcher-intent query.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }
}
