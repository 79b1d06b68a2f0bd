/*
 * Under a 400dp by 800dp portrait xhdpi screen, checks what DeviceConfig derives after a load:
 * grid size, database name, default layout, home screen, cell width and side padding. It also
 * checks that setScreenCells refuses grids outside its limits and renames the database for grids
 * it accepts, and covers a grid-size parser and a distance-from-end conversion.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.miui.home.R;
import com.miui.home.launcher.allapps.LauncherModeController;
import com.miui.home.launcher.install.AutoInstallsLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-port-xhdpi")
public class DeviceConfigTest {
    @Test
    public void gridSizesDatabaseAndLayoutFollowTheScreen() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        assertEquals(4, DeviceConfig.getCellCountX());
        assertEquals(6, DeviceConfig.getCellCountY());
        assertEquals("launcher4x6.db", DeviceConfig.getDatabaseName());
        assertEquals(R.xml.default_workspace4x6, DeviceConfig.getDefaultWorkspaceXmlId(launcher, LauncherModeController.getCurrentMode()));
        assertEquals(1, DeviceConfig.getDesignedDefaultScreenId(launcher));
        // 400dp at xhdpi is 800px; the side padding (16dp) is taken off both sides.
        int side = DeviceConfig.getWorkspaceCellPaddingSide();
        // 16dp at xhdpi's factor of 2 gives 32px.
        assertEquals(32, side);
        // (800 − 2 × 32) / 4 = 736 / 4 = 184px per cell.
        assertEquals((800 - 2 * side) / 4, DeviceConfig.getCellWidth());
        CellLayout screen = launcher.getWorkspace().getCellLayout(0);
        assertEquals(6, screen.getCountY());
        assertEquals(side, screen.getPaddingLeft());
        // The grid-named database file exists under the "desktop" database directory.
        assertTrue(new java.io.File(launcher.getDatabasePath("desktop"), "launcher4x6.db").exists());
    }

    @Test
    public void screenCellsOutsideTheLimitsAreRefused() throws Exception {
        Launcher launcher = WorkspaceLoadTest.startAndLoad().get();
        // A 3-column grid and a 13-row grid are both refused, and the database name stays
        // launcher4x6.db.
        assertFalse(DeviceConfig.setScreenCells(launcher, 3, 6));
        assertFalse(DeviceConfig.setScreenCells(launcher, 4, 13));
        assertEquals("launcher4x6.db", DeviceConfig.getDatabaseName());
        // An accepted 5x7 grid switches the name to launcher5x7.db.
        assertTrue(DeviceConfig.setScreenCells(launcher, 5, 7));
        assertEquals("launcher5x7.db", DeviceConfig.getDatabaseName());
        // The preference store outlives the test in this process: back to the default grid.
        assertTrue(DeviceConfig.setScreenCells(launcher, 4, 6));
    }

    @Test
    public void cellsAndRectsConvert() {
        int[] cells = new int[2];
        assertTrue(ScreenUtils.parseCellsSize("5x7", cells));
        assertEquals(5, cells[0]);
        // Both a missing row count and a zero column count make parsing fail.
        assertFalse(ScreenUtils.parseCellsSize("5x", cells));
        assertFalse(ScreenUtils.parseCellsSize("0x6", cells));
        // "-1" with 6 becomes "5" (6 − 1), while a non-negative "2" stays "2".
        assertEquals("5", AutoInstallsLayout.convertToDistanceFromEnd("-1", 6));
        assertEquals("2", AutoInstallsLayout.convertToDistanceFromEnd("2", 6));
    }
}
