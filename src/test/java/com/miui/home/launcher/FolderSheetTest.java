/*
 * Opens the folder picker sheet on the first folder of the loaded layout, then checks what its
 * size check boxes, prediction switch, OK button, back press and the app drawer do to the folder
 * and the workspace. FolderSheet.show returns before the sheet is attached, so every test gets the
 * view through openSheet, which polls the drag layer for it. Results are read from the FolderInfo
 * fields, the class of its buddy icon view and the saved row. The prediction test sets
 * AppPredictService's predicted packages before starting the launcher, and at the end it resets
 * both them and the folder's switch.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.miui.apppredict.AppPredictService;

import com.miui.home.launcher.folder.FolderIcon2x1_3;
import com.miui.home.launcher.folder.FolderIcon2x2;
import com.miui.home.launcher.folder.FolderPreviewIconView;
import com.miui.home.launcher.folder.FolderSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The folder picker sheet: the folder's size and its app prediction. */
@RunWith(RobolectricTestRunner.class)
public class FolderSheetTest {
    /** As the Edit entry of a folder's long-press menu does (the menu offers it from MIUI 14 on). */
    private static FolderSheet openSheet(Launcher launcher, FolderInfo folder) throws InterruptedException {
        FolderSheet.show(launcher, folder);
        // The sheet is inflated off the main thread and added when done.
        for (int i = 0; i < 200; i++) {
            // Idling the main looper runs the posted add once the inflation off the main thread
            // has finished.
            ShadowLooper.idleMainLooper();
            for (int j = 0; j < launcher.getDragLayer().getChildCount(); j++) {
                if (launcher.getDragLayer().getChildAt(j) instanceof FolderSheet) {
                    return (FolderSheet) launcher.getDragLayer().getChildAt(j);
                }
            }
            // The real sleep gives the inflating thread time to work, because idling the main
            // looper does not run it.
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void okAppliesThePickedSizeAndPredictionAndClosesTheSheet() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        FolderSheet sheet = openSheet(launcher, folder);
        assertNotNull(sheet);
        assertTrue(sheet.isOpen());
        // Opening the sheet hides the workspace behind it.
        assertEquals(View.INVISIBLE, launcher.getWorkspace().getVisibility());
        // A folder of one cell has no prediction: the switch is off and cannot be used.
        assertFalse(sheet.findViewById(R.id.app_predict_sliding_button).isEnabled());

        // Picks the 2x1_3 size. The checks below expect itemType 23 and a FolderIcon2x1_3 buddy
        // view after OK.
        sheet.findViewById(R.id.big_folder_check_box_2x1_3).performClick();
        // Prediction is switched after the size is picked, since for a one-cell folder the switch
        // is disabled, as asserted above.
        sheet.findViewById(R.id.folder_picker_app_predict).performClick();
        sheet.findViewById(R.id.folder_picker_ok).performClick();

        // OK detaches the sheet and makes the workspace visible again.
        assertNull(sheet.getParent());
        assertEquals(View.VISIBLE, launcher.getWorkspace().getVisibility());
        assertEquals(23, folder.itemType);
        assertTrue(folder.isAppPredictOpen());
        assertTrue(folder.getBuddyIconView() instanceof FolderIcon2x1_3);
    }

    @Test
    public void backClosesTheSheetAndKeepsTheFolderAsItWas() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        FolderSheet sheet = openSheet(launcher, folder);
        // Changes the size and prediction and then backs out, so neither change may reach the
        // folder.
        sheet.findViewById(R.id.big_folder_name).performClick();
        sheet.findViewById(R.id.folder_picker_app_predict).performClick();

        launcher.onBackPressed();

        assertNull(sheet.getParent());
        // The itemType keeps the value 2 it had before the sheet opened.
        assertEquals(2, folder.itemType);
        assertFalse(folder.isAppPredictOpen(true));
    }

    @Test
    public void openingTheDrawerTakesTheSheetAway() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        FolderSheet sheet = openSheet(launcher, LauncherTestSupport.firstFolder(launcher));
        // Showing all apps while the sheet is up must remove it and clear the static
        // FolderSheet.isFolderSheetViewShow flag.
        launcher.showAllApps();
        assertNull(sheet.getParent());
        assertFalse(FolderSheet.isFolderSheetViewShow);
        // The screens and the dock that the sheet hid show again.
        assertEquals(View.VISIBLE, launcher.getWorkspace().getVisibility());
        assertEquals(View.VISIBLE, launcher.getHotSeats().getVisibility());
    }

    /** The folder of the layout stands in the last column: grown to 2x2 it moves to free cells inside the grid. */
    @Test
    public void aFolderInTheLastColumnGrowsIntoFreeCellsInsideTheGrid() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        // Column 3 is this layout's last column, so a 2x2 span starting there would run past the
        // grid and the folder has to move.
        assertEquals(3, folder.cellX);
        FolderSheet sheet = openSheet(launcher, folder);
        sheet.findViewById(R.id.big_folder_check_box).performClick();
        sheet.findViewById(R.id.folder_picker_ok).performClick();

        CellLayout screen = (CellLayout) folder.getBuddyIconView().getParent();
        // The grown folder's cells, with right and bottom exclusive, matching how Rect.contains
        // and Rect.intersects treat edges.
        Rect area = new Rect(folder.cellX, folder.cellY, folder.cellX + 2, folder.cellY + 2);
        assertTrue(new Rect(0, 0, screen.getCountX(), screen.getCountY()).contains(area));
        for (int i = 0; i < screen.getChildCount(); i++) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) screen.getChildAt(i).getLayoutParams();
            // No other child's span may overlap the folder's area; the folder's own view is the
            // only exception.
            assertTrue(screen.getChildAt(i) == folder.getBuddyIconView() || !Rect.intersects(area, new Rect(lp.cellX, lp.cellY, lp.cellX + lp.spanX, lp.cellY + lp.spanY)));
        }
        // The new column must also be saved, not just laid out.
        assertEquals(folder.cellX, WorkspaceInteractionTest.savedPosition(launcher, folder.id)[1]);
    }

    /** Prediction switched on in the sheet: the grown folder's preview takes the predicted order at once. */
    @Test
    public void predictionSwitchedOnShowsThePredictedOrderInThePreview() throws Exception {
        // Set before the launcher starts. The expected preview shows these two packages first,
        // followed by the folder's unpredicted clock app.
        AppPredictService.setPredictedPackages(Arrays.asList("com.android.soundrecorder", "com.android.calculator2"));
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        FolderInfo folder = LauncherTestSupport.firstFolder(launcher);
        FolderSheet sheet = openSheet(launcher, folder);
        sheet.findViewById(R.id.big_folder_check_box).performClick();
        sheet.findViewById(R.id.folder_picker_app_predict).performClick();
        sheet.findViewById(R.id.folder_picker_ok).performClick();

        List<String> shown = new ArrayList<>();
        // Polls because the preview updates later. Each try rebuilds the list from scratch and
        // records null for an empty preview cell.
        LauncherTestSupport.waitFor(() -> {
            shown.clear();
            for (FolderPreviewIconView cell : ((FolderIcon2x2) folder.getBuddyIconView()).mPreviewContainer.getMPvChildList()) {
                ShortcutInfo info = cell.getMIconView().getMBuddyInfo();
                shown.add(info == null ? null : info.getPackageName());
            }
            return shown.equals(Arrays.asList("com.android.soundrecorder", "com.android.calculator2", "com.android.deskclock"));
        });
        // The preference store and the service outlive the test.
        folder.switchAppPredict(false);
        AppPredictService.setPredictedPackages(new ArrayList<>());
    }
}
