/*
 * Checks that the launcher reads whether the wallpaper is light and passes that to a MaML clock
 * widget's variables. A white bitmap is set as the wallpaper before the launcher starts, and the
 * clock is added to screen 0. The test then polls until the widget's "applied_light_wallpaper"
 * variable reaches 1, and WallpaperUtils reports a light wallpaper with colour mode 2. A black
 * wallpaper then has to flip both back to 0.
 */
package com.miui.home.launcher.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.WallpaperUtils;
import com.miui.home.launcher.maml.MaMlWidgetInfo;
import com.miui.home.launcher.maml.MaMlWidgetTest;
import com.miui.maml.data.Variables;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopWallpaperManagerTest {
    private static void setWallpaper(int color) throws Exception {
        // A 108x240 bitmap is filled with one colour, so every pixel of the wallpaper has the same
        // brightness.
        Bitmap bitmap = Bitmap.createBitmap(108, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setBitmap(bitmap);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times. Each pass advances the main looper's clock 60 ms and sleeps 10
        // ms of real time so background work can post its result. The method never fails on its
        // own, so the asserts after each call catch a timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
            Thread.sleep(10);
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void launcherReadsTheWallpaperColoursAndItsViewsFollowThem() throws Exception {
        setWallpaper(Color.WHITE);
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        MaMlWidgetInfo clock = MaMlWidgetTest.add(launcher, MaMlWidgetTest.mtz(folder), 0);
        Variables look = MaMlWidgetTest.variables(clock);
        // The widget's variable is the last thing to change, so once it does, the utility flags
        // can be read without a race.
        waitFor(() -> look.getDouble("applied_light_wallpaper") == 1);
        assertTrue(WallpaperUtils.hasAppliedLightWallpaper());
        assertEquals(2, WallpaperUtils.getCurrentWallpaperColorMode());

        // From T on the wallpaper service's colour callback brings the change (the receiver serves older systems).
        setWallpaper(Color.BLACK);
        waitFor(() -> look.getDouble("applied_light_wallpaper") == 0);
        assertFalse(WallpaperUtils.hasAppliedLightWallpaper());
        assertEquals(0, WallpaperUtils.getCurrentWallpaperColorMode());
        // A delta of 0 makes this an exact comparison of the double.
        assertEquals(0, look.getDouble("applied_light_wallpaper"), 0);
    }
}
