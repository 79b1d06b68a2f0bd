/*
 * Runs two fold-device checks under the application from FoldQuitEditModeTest. The first registers
 * an observer on the shared FoldScreenModeObservable and resizes display 0 twice to narrow sizes,
 * expecting exactly one notification. The observer is removed in finally, because the instance
 * outlives the test. The second finds the SuperDraglayer among the decor view's children, switches
 * to landscape qualifiers and reloads the device config. It then expects the layer's layout params
 * to match the landscape profile's screen size.
 */
package com.miui.home.launcher.fold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DeviceProfile;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.SuperDraglayer;
import com.miui.home.launcher.common.FoldScreenModeObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

/** On a fold device: the display folding tells the screen-mode observers; the window's drag layer follows the device profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h900dp", application = FoldQuitEditModeTest.FoldDeviceApplication.class,
        instrumentedPackages = "com.miui.home.launcher.fold")
public class FoldDisplayTest {
    @Test
    public void foldingTheDisplayTellsTheScreenModeObservers() throws Exception {
        LauncherTestSupport.startAndLoad();
        AtomicInteger changes = new AtomicInteger();
        Observer observer = (o, arg) -> changes.incrementAndGet();
        FoldScreenModeObservable.INSTANCE.addObserver(observer);
        try {
            // Going from the configured 900dp square to 400 by 800 is expected to notify the
            // observers once.
            ShadowDisplayManager.changeDisplay(0, "w400dp-h800dp");
            ShadowLooper.idleMainLooper();
            assertEquals(1, changes.get());
            // A second narrow size, 420 by 820, must not notify again, so the count stays at 1.
            ShadowDisplayManager.changeDisplay(0, "w420dp-h820dp");
            ShadowLooper.idleMainLooper();
            assertEquals("still folded", 1, changes.get());
        } finally {
            FoldScreenModeObservable.INSTANCE.deleteObserver(observer);
        }
    }

    @Test
    public void superDragLayerTakesTheNewProfilesSize() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        ViewGroup decor = (ViewGroup) launcher.getWindow().getDecorView();
        SuperDraglayer layer = null;
        // The loop keeps the last SuperDraglayer child it finds; if there is none, layer stays
        // null and assertNotNull reports it.
        for (int i = 0; i < decor.getChildCount(); i++) {
            layer = decor.getChildAt(i) instanceof SuperDraglayer ? (SuperDraglayer) decor.getChildAt(i) : layer;
        }
        assertNotNull(layer);
        RuntimeEnvironment.setQualifiers("w900dp-h700dp-land");
        DeviceConfig config = DeviceConfig.INSTANCE.get(launcher);
        // The screen size is reloaded by hand after the qualifier change, before the profile is
        // requested.
        config.loadScreenSize(launcher, launcher.getResources());
        DeviceProfile landscape = config.getDeviceProfile(launcher, false);
        // getDeviceProfile with false is expected to return the same object that landscapeProfile
        // holds.
        assertEquals(landscape, config.landscapeProfile);
        assertEquals(landscape.getScreenWidth(), layer.getLayoutParams().width);
        assertEquals(landscape.getScreenHeight(), layer.getLayoutParams().height);
    }
}
