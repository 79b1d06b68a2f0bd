package com.miui.home.launcher.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;

import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.common.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FolderSizeTest {
    /** What the folder sheet does on OK: the prediction switch, then the picked size (2x1 of 3). */
    @Test
    public void thePickedSizeAndPredictionSwitchAreShownAndSurviveARestart() throws Exception {
        ActivityController<Launcher> first = LauncherTestSupport.startAndLoad();
        FolderInfo folder = LauncherTestSupport.firstFolder(first.get());
        folder.switchAppPredict(true);
        folder.convertIconSize(23);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) folder.getBuddyIconView().getLayoutParams();
        assertEquals(2, lp.spanX);
        assertEquals(1, lp.spanY);
        first.pause().stop().destroy();

        FolderInfo loaded = LauncherTestSupport.firstFolder(LauncherTestSupport.startAndLoad().get());
        assertEquals(23, loaded.itemType);
        assertEquals(2, loaded.spanX);
        assertEquals(1, loaded.spanY);
        assertTrue(loaded.isBigFolder());
        assertTrue(loaded.isAppPredictOpen());
        assertEquals(2, ((CellLayout.LayoutParams) loaded.getBuddyIconView().getLayoutParams()).spanX);
    }

    @Test
    public void backToOneByOneTurnsPredictionOffForTheFolder() throws Exception {
        ActivityController<Launcher> controller = LauncherTestSupport.startAndLoad();
        FolderInfo folder = LauncherTestSupport.firstFolder(controller.get());
        folder.switchAppPredict(true);
        folder.convertIconSize(21);
        assertTrue(folder.isAppPredictOpen());
        folder.convertIconSize(2);
        assertEquals(1, folder.spanX);
        assertEquals(false, folder.isAppPredictOpen());
    }

    /** A folder turned into a 2x2 of 4 shows its apps, in order, in the cells of its preview grid. */
    @Test
    public void aBigFolderShowsItsFirstAppsInItsPreviewGrid() throws Exception {
        FolderInfo folder = LauncherTestSupport.firstFolder(LauncherTestSupport.startAndLoad().get());
        BaseFolderIconPreviewContainer2X2 grid = convert(folder, 21);
        assertEquals(folder.getContents().subList(0, Math.min(7, folder.count())), shownApps(grid, folder.count()));
        assertTrue(grid.getMPvChildList().get(0).getMIconView().getDrawable() != null);
    }

    /**
     * A folder of 25 turned into a 4x2 of 10 previews its first 13 apps: nine in two rows of five,
     * four small ones in the tenth cell.
     */
    @Test
    public void theFourByTwoFolderOfTenPreviewsFiveAppsARow() throws Exception {
        // The upgrade layout's Tools folder holds 25 apps.
        PreferenceUtils.getInstance().setIsOnUpgradeMiui15(true);
        FolderInfo tools = LauncherTestSupport.startAndLoad().get().getAllFolders().get(0);
        BaseFolderIconPreviewContainer2X2 grid = convert(tools, 25);
        assertEquals(tools.getContents().subList(0, 13), shownApps(grid, 13));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<FolderPreviewIconView> cells = grid.getMPvChildList();
        assertEquals(cells.get(0).getLeft(), cells.get(5).getLeft());
        assertTrue(cells.get(5).getTop() > cells.get(0).getTop());
    }

    private static BaseFolderIconPreviewContainer2X2 convert(FolderInfo folder, int itemType) {
        // Prediction off: another test's switch outlives it in the preference store.
        folder.switchAppPredict(false);
        folder.convertIconSize(itemType);
        return ((FolderIcon2x2) folder.getBuddyIconView()).mPreviewContainer;
    }

    /** The apps the grid's cells show once their pictures are loaded (at least the given count). */
    private static List<ShortcutInfo> shownApps(BaseFolderIconPreviewContainer2X2 grid, int count) throws InterruptedException {
        List<ShortcutInfo> shown = new ArrayList<>();
        for (int i = 0; i < 100 && shown.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            shown.clear();
            for (FolderPreviewIconView cell : grid.getMPvChildList()) {
                if (cell.getMIconView().getMBuddyInfo() != null) {
                    shown.add(cell.getMIconView().getMBuddyInfo());
                }
            }
        }
        return shown;
    }
}
