/*
 * Checks that BranchSwitchController.isIndiaRegion reads false with no region override and with
 * "ID", and true once ro.miui.region is overridden to "in". It also checks that asking the current
 * launcher mode for a database path recreates the launcher's database directory after that
 * directory is deleted.
 */
package com.mi.globallauncher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mi.globallauncher.util.BranchSwitchController;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.allapps.LauncherMode;
import com.miui.home.launcher.allapps.LauncherModeController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;

/** The Branch switch's region gating, as the launcher's database path reads it. */
@RunWith(RobolectricTestRunner.class)
public class BranchSwitchControllerTest {
    @After
    public void tearDown() {
        // Overrides made with ShadowSystemProperties.override would otherwise carry over into
        // later tests in the same run.
        ShadowSystemProperties.reset();
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; listFiles
     * gives null for a plain file or a missing path, which ends the recursion.
     */
    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }

    @Test
    public void onlyTheListedRegionTurnsBranchOnInAnyCase() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertFalse(BranchSwitchController.isIndiaRegion());
        ShadowSystemProperties.override("ro.miui.region", "ID");
        assertFalse(BranchSwitchController.isIndiaRegion());

        ShadowSystemProperties.override("ro.miui.region", "in");
        assertTrue(BranchSwitchController.isIndiaRegion());
        LauncherMode mode = LauncherModeController.getCurrentMode();
        File dir = mode.getLauncherDatabaseDir(launcher);
        // The directory is removed first, so the assertion below can only pass if
        // getLauncherDatabasePath creates it again; the returned path itself is ignored.
        deleteTree(dir);
        mode.getLauncherDatabasePath(launcher, "launcher.db");
        assertTrue(dir.isDirectory());
    }
}
