/*
 * Tests that a folder's app prediction order survives a relaunch. Each test loads the launcher,
 * changes the first folder, destroys the activity and sets the packages that AppPredictService
 * reports. It then loads a second launcher and reads the first folder again, so each change must
 * reach the database to count. With item type 21 the reloaded folder lists the predicted packages
 * first, in the service's order, and then the rest in their original order. A folder left at its
 * loaded type gets no prediction list.
 */
package com.miui.home.launcher.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miui.apppredict.AppPredictService;
import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.FolderIcon;
import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherModel;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.ShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppPredictFolderTest {
    /**
     * Maps shortcuts to their package names in order, so lists can be compared with equals.
     */
    private static List<String> packages(List<ShortcutInfo> items) {
        List<String> out = new ArrayList<>();
        for (ShortcutInfo item : items) {
            out.add(item.getPackageName());
        }
        return out;
    }

    @Test
    public void aBigFolderWithPredictionOnTakesTheServicesOrderAtStart() throws Exception {
        ActivityController<Launcher> first = LauncherTestSupport.startAndLoad();
        FolderInfo folder = LauncherTestSupport.firstFolder(first.get());
        List<String> contents = packages(folder.getContents());
        folder.itemType = 21;
        // The new item type must be written to the database, since only the second launcher's
        // reload is checked.
        LauncherModel.updateItemInDatabase(first.get(), folder);
        folder.switchAppPredict(true);
        first.pause().stop().destroy();

        // The service ranks the last app first and the first second; the others keep their order.
        AppPredictService.setPredictedPackages(Arrays.asList(contents.get(2), contents.get(0)));
        ActivityController<Launcher> second = LauncherTestSupport.startAndLoad();
        FolderInfo loaded = LauncherTestSupport.firstFolder(second.get());
        // With contents a, b, c and a prediction of c, a, the expected list is c, a, b; this needs
        // a first folder of at least three apps.
        assertEquals(Arrays.asList(contents.get(2), contents.get(0), contents.get(1)), packages(loaded.getAppPredictList()));
    }

    @Test
    public void aNormalFolderIgnoresThePredictionEvenWhenSwitchedOn() throws Exception {
        ActivityController<Launcher> first = LauncherTestSupport.startAndLoad();
        LauncherTestSupport.firstFolder(first.get()).switchAppPredict(true);
        first.pause().stop().destroy();
        AppPredictService.setPredictedPackages(Arrays.asList("com.android.settings"));
        ActivityController<Launcher> second = LauncherTestSupport.startAndLoad();
        assertNull(LauncherTestSupport.firstFolder(second.get()).getAppPredictList());
    }
}
