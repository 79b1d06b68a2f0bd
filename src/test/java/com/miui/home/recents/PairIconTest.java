/*
 * Checks that a split-screen task becomes a pair shortcut on the Launcher workspace through
 * PairUtils. The test builds a Task whose two sub-keys point at apps from two different packages
 * in the loaded app list and asks PairUtils for the pair info. It then adds that info to the
 * workspace and finds the placed shortcut by title with placed. Toasts confirm both the first add
 * and the refused duplicate, and two further lookups cover a single task and an unknown app.
 */
package com.miui.home.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.android.systemui.shared.recents.model.Task;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.PairShortcutInfo;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.recents.util.PairUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PairIconTest {
    private static Task.TaskKey key(int id, AppInfo app) {
        // The id is passed both first and last, and the intent carries only the app's component.
        return new Task.TaskKey(id, 0, new Intent().setComponent(app.getComponentName()), 0, id);
    }

    /**
     * Scans the screens in order and each screen's children, returning the first ShortcutInfo
     * whose title text equals title, or null when none matches; String.valueOf turns a null title
     * into "null" instead of throwing.
     */
    public static ShortcutInfo placed(Launcher launcher, String title) {
        for (int s = 0; s < launcher.getWorkspace().getScreenCount(); s++) {
            CellLayout screen = launcher.getWorkspace().getCellLayout(s);
            for (int i = 0; i < screen.getChildCount(); i++) {
                Object tag = screen.getChildAt(i).getTag();
                if (tag instanceof ShortcutInfo && title.equals(String.valueOf(((ShortcutInfo) tag).mTitle))) {
                    return (ShortcutInfo) tag;
                }
            }
        }
        return null;
    }

    @Test
    public void splitTaskBecomesAPairIconOnTheHomeScreen() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        // A new list, but it holds the model's own AppInfo objects, so the titles set below change
        // the model's entries too.
        List<AppInfo> apps = new ArrayList<>(Application.getLauncherApplication(launcher).getModel().getAllAppList().getAllAppsList());
        AppInfo first = apps.get(0);
        AppInfo second = null;
        // Takes the first app whose package differs from the first app's, so the pair always spans
        // two packages.
        for (AppInfo app : apps) {
            if (!app.getPackageName().equals(first.getPackageName())) {
                second = app;
                break;
            }
        }
        first.mTitle = "Mail";
        second.mTitle = "Maps";
        // The task itself uses the first app's key 7; cti1Key and cti2Key give the two halves,
        // with ids 7 and 8.
        Task split = new Task(key(7, first));
        split.cti1Key = key(7, first);
        split.cti2Key = key(8, second);

        PairShortcutInfo pair = PairUtils.findPairShortcutInfo(split, apps);
        // The pair name is the two titles joined with " | ".
        String name = "Mail | Maps";
        assertEquals(name, pair.getPairName(launcher));
        PairUtils.addPairIconToWorkspace(pair, launcher, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), true);
        shadowOf(Looper.getMainLooper()).idle();

        ShortcutInfo icon = placed(launcher, name);
        assertNotNull(icon);
        // The shortcut launches the first app and carries the second app's package in the
        // app_pair_package_name extra.
        assertEquals(first.getComponentName(), icon.getIntent().getComponent());
        assertEquals(second.getPackageName(), icon.getIntent().getStringExtra("app_pair_package_name"));
        assertEquals(launcher.getString(com.miui.home.R.string.pair_icon_added, name), ShadowToast.getTextOfLatestToast());

        // The same pair again is not added twice.
        PairUtils.addPairIconToWorkspace(pair, launcher, null, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(launcher.getString(com.miui.home.R.string.pair_icon_already_added, name), ShadowToast.getTextOfLatestToast());

        // A single task gives the app alone; a task of an app not on the device gives nothing.
        assertFalse(PairUtils.findPairShortcutInfo(new Task(key(9, second)), apps).hasPairApp());
        // A component whose package is not in the app list, so no pair info is found.
        Task unknown = new Task(new Task.TaskKey(10, 0, new Intent().setClassName("com.example.gone", ".Main"), 0, 10));
        assertNull(PairUtils.findPairShortcutInfo(unknown, apps));
    }
}
