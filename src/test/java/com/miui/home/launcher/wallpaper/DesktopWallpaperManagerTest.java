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
import com.miui.home.launcher.WallpaperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopWallpaperManagerTest {
    private static void setWallpaper(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(108, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setBitmap(bitmap);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
            Thread.sleep(10);
        }
    }

    @Test
    public void launcherReadsTheWallpaperColoursAndFollowsAChange() throws Exception {
        setWallpaper(Color.WHITE);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AtomicInteger told = new AtomicInteger();
        launcher.getDesktopWallpaperManager().addOnWallpaperColorChangedListener(told::incrementAndGet);
        waitFor(() -> told.get() > 0);
        assertTrue(WallpaperUtils.hasAppliedLightWallpaper());
        assertEquals(2, WallpaperUtils.getCurrentWallpaperColorMode());

        // From T on the wallpaper service's colour callback brings the change (the receiver serves older systems).
        setWallpaper(Color.BLACK);
        waitFor(() -> told.get() > 1 && !WallpaperUtils.hasAppliedLightWallpaper());
        assertFalse(WallpaperUtils.hasAppliedLightWallpaper());
        assertEquals(0, WallpaperUtils.getCurrentWallpaperColorMode());
    }
}
