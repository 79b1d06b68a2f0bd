package com.miui.home.launcher.fold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.concurrent.TimeUnit;

/**
 * On an unfolded fold device (the multi-display type property, set before the device config reads
 * it, in a sandbox of this package alone), leaving edit mode on an empty last screen first scrolls
 * back one screen and leaves edit mode when the scroll settles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h900dp", application = FoldQuitEditModeTest.FoldDeviceApplication.class,
        instrumentedPackages = "com.miui.home.launcher.fold")
public class FoldQuitEditModeTest {
    public static class FoldDeviceApplication extends Application {
        static {
            ShadowSystemProperties.override("persist.sys.muiltdisplay_type", "2");
        }
    }

    @Test
    public void quittingEditModeOnAnEmptyLastScreenScrollsBackFirst() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        assertTrue(Application.getInstance().isInFoldLargeScreen());
        Workspace workspace = launcher.getWorkspace();
        launcher.setEditingState(8);
        launcher.insertNewScreen();
        int last = workspace.getScreenCount() - 1;
        workspace.setCurrentScreen(last);

        launcher.setEditingState(7);
        assertTrue("still editing while the screens scroll", launcher.isInNormalEditing());
        assertEquals(last - 1, workspace.getCurrentScreenIndex());
        for (int i = 0; i < 100 && launcher.isInNormalEditing(); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertFalse(launcher.isInNormalEditing());

        launcher.setEditingState(8);
        launcher.setEditingState(7);
        assertFalse("a screen with items is left at once", launcher.isInNormalEditing());
    }
}
