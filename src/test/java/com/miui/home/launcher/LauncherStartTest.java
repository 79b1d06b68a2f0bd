/*
 * Builds and starts the Launcher and checks that the package's Application holds it and that its
 * workspace is visible, has a screen and has been laid out.
 */
package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @Test
    public void launcherStartsAndShowsItsWorkspace() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Workspace workspace = launcher.getWorkspace();
        // Application here is this package's class, not android.app's.
        assertSame(launcher, Application.getLauncher());
        assertEquals(View.VISIBLE, workspace.getVisibility());
        assertTrue(workspace.isShown());
        assertTrue(workspace.getScreenCount() > 0);
        assertTrue(workspace.getWidth() > 0);
    }
}
