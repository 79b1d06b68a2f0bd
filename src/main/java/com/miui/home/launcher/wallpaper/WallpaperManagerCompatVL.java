/*
 * Computes wallpaper color information for the launcher through the platform WallpaperManager.
 * getDesktopWallpaperInfo loads the current wallpaper bitmap once and derives four values from it:
 * an overall color mode, a status-bar mode, a search-bar mode for the bottom margin, and whether
 * the image is wider than the screen's aspect ratio. For static wallpapers each mode first asks
 * getWallpaperColors, which returns null in this class, so results come from sampling the bitmap,
 * and 0 is returned when no bitmap is available. Wallpaper commands are sent on a parallel
 * executor.
 */
package com.miui.home.launcher.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.Log;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.WallpaperUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.library.utils.Graphics;
import com.miui.miwallpaper.IMiuiWallpaperManagerCallback;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class WallpaperManagerCompatVL extends WallpaperManagerCompat {
    /**
     * Scratch array that getColorModeFromHSL fills with hue, saturation and lightness; index 2 is
     * the lightness compared against the threshold.
     */
    private static float[] sTemp = new float[3];
    Context mContext;
    WallpaperManager mWm;

    WallpaperManagerCompatVL(Context context) {
        super();
        this.mWm = WallpaperManager.getInstance(context);
        this.mContext = context;
    }

    @Override
    public void initMiuiWallpaperManager(IMiuiWallpaperManagerCallback iMiuiWallpaperManagerCallback) {
    }

    @Override
    public WallpaperColorsCompat getWallpaperColors(int which) {
        return null;
    }

    /**
     * Region-limited variant used by the regional and search-bar paths; returning null here sends
     * those paths to bitmap sampling.
     */
    public WallpaperColorsCompat getWallpaperColors(int which, Rect rect) {
        return null;
    }

    @Override
    public int getDesktopWallpaperColorMode(Rect rect) {
        // A null bitmap is passed so the wallpaper is loaded only when it actually needs to be
        // sampled.
        return getDesktopWallpaperColorMode(WallpaperUtils.isStaticWallpaper(this.mWm), null, rect);
    }

    @Override
    public void onDestroy() {
    }

    public Bitmap getWallpaperPreview() {
        return null;
    }

    @Override
    public DesktopWallpaperInfo getDesktopWallpaperInfo() {
        // The bitmap is loaded once and handed to every mode below, so the wallpaper is not read
        // again for each value.
        Bitmap currentWallpaper = getCurrentWallpaper(WallpaperCompat.getWallpaper(this.mWm.getWallpaperInfo()));
        boolean isStatic = WallpaperUtils.isStaticWallpaper(this.mWm);
        String str = TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("wallpaper:");
        sb.append(currentWallpaper != null);
        sb.append(",static:");
        sb.append(isStatic);
        Log.d(str, sb.toString());
        int wallpaperColorMode = getWallpaperColorMode(isStatic, currentWallpaper);
        // Without regional support the status-bar mode reuses the overall mode instead of sampling
        // the top strip.
        DesktopWallpaperInfo info = new DesktopWallpaperInfo(wallpaperColorMode, DeviceConfig.supportCheckRegionalWallpaper() ? getWallpaperStatusBarColorMode(isStatic, currentWallpaper) : wallpaperColorMode, getWallpaperSearchBarColorMode(isStatic, currentWallpaper), isWallpaperScrollable(currentWallpaper));
        Log.d(TAG, "wallpaperInfo:" + info.toString());
        return info;
    }

    private int getWallpaperColorMode(boolean isStatic, Bitmap bitmap) {
        // System-reported colors are asked for only with which value 1 and only for static
        // wallpapers; otherwise the whole bitmap is sampled at the ratio WallpaperUtils picks.
        if (isStatic) {
            WallpaperColorsCompat wallpaperColors = getWallpaperColors(1);
            if (wallpaperColors != null) {
                return wallpaperColors.getColorMode();
            }
        }
        if (bitmap != null) {
            return Graphics.getBitmapColorMode(bitmap, WallpaperUtils.getSampleRatio(bitmap));
        }
        return 0;
    }

    private int getWallpaperStatusBarColorMode(boolean isStatic, Bitmap bitmap) {
        // Samples the top strip, e.g. from 0,0 to 1080,80 on a 1080-pixel-wide screen with an
        // 80-pixel status bar.
        return getDesktopWallpaperColorMode(isStatic, bitmap, new Rect(0, 0, DeviceConfig.getScreenWidth(), DeviceConfig.getStatusBarHeight()));
    }

    private int getDesktopWallpaperColorMode(boolean isStatic, Bitmap bitmap, Rect rect) {
        // Without regional support the rect is ignored and the whole wallpaper decides.
        if (!DeviceConfig.supportCheckRegionalWallpaper()) {
            return getWallpaperColorMode(isStatic, bitmap != null ? bitmap : getCurrentWallpaper());
        }
        if (isStatic) {
            WallpaperColorsCompat wallpaperColors = getWallpaperColors(1, rect);
            if (wallpaperColors != null) {
                return wallpaperColors.getColorMode();
            }
        }
        // The wallpaper is loaded only here, after system colors failed, so a caller passing null
        // skips the load when those colors answer.
        if (bitmap == null) {
            bitmap = getCurrentWallpaper();
        }
        if (bitmap != null) {
            return WallpaperUtils.getWallpaperColorModeInArea(rect, bitmap);
        }
        return 0;
    }

    private int getWallpaperSearchBarColorMode(boolean isStatic, Bitmap bitmap) {
        // -1 is opaque white in ARGB, so when nothing can be sampled the mode comes from white's
        // lightness.
        int color = -1;
        if (isStatic) {
            WallpaperColorsCompat wallpaperColors = getWallpaperColors(1, new Rect(0, DeviceConfig.getScreenHeight() - DeviceConfig.getHotSeatsMarginBottom(), DeviceConfig.getScreenWidth(), DeviceConfig.getScreenHeight()));
            if (wallpaperColors != null) {
                return getColorModeFromHSL(wallpaperColors.getPrimaryColor());
            }
        }
        if (bitmap != null) {
            // Scales the margin from screen pixels to bitmap pixels: a 240-pixel margin on a
            // 2400-pixel screen with a 1200-pixel bitmap gives 240 / 2400 * 1200 = 120 rows taken
            // from the bottom.
            int hotSeatsMarginBottom = (int) ((((float) DeviceConfig.getHotSeatsMarginBottom()) * 1.0f) / ((float) DeviceConfig.getScreenHeight()) * ((float) bitmap.getHeight()));
            // A strip that rounds to zero rows is skipped, leaving the white default.
            if (hotSeatsMarginBottom > 0) {
                Bitmap createBitmapSafely = Utilities.createBitmapSafely(bitmap, 0, bitmap.getHeight() - hotSeatsMarginBottom, bitmap.getWidth(), hotSeatsMarginBottom);
                if (createBitmapSafely != null) {
                    // Palette falls back to -1, white, when it finds no dominant swatch.
                    color = Palette.from(createBitmapSafely).generate().getDominantColor(-1);
                }
            }
        }
        return getColorModeFromHSL(color);
    }

    /**
     * Mode is 2 when HSL lightness exceeds the configured threshold and 0 otherwise; white has
     * lightness 1.0, so it gives 2 for any threshold below 1.
     */
    private int getColorModeFromHSL(int color) {
        ColorUtils.colorToHSL(color, sTemp);
        int mode = 0;
        if (sTemp[2] > DeviceConfig.getSearchBarLightThreshold()) {
            mode = 2;
        }
        Log.d(TAG, "getColorModeFromHSL ,color:" + Integer.toHexString(color) + ",threshold:" + DeviceConfig.getSearchBarLightThreshold() + ",HSL:" + Arrays.toString(sTemp) + ",mode:" + mode);
        return mode;
    }

    private boolean isWallpaperScrollable(Bitmap bitmap) {
        // Compares aspect ratios by cross-multiplying: a 2160x2400 bitmap on a 1080x2400 screen
        // gives 2160*2400 / (2400*1080) = 2.0, which scrolls, while an image with the screen's
        // exact ratio gives 1.0 and does not.
        return bitmap != null && (float) bitmap.getWidth() * DeviceConfig.getScreenHeight() / (bitmap.getHeight() * DeviceConfig.getScreenWidth()) > 1.0f;
    }

    @Override
    public Bitmap getCurrentWallpaper() {
        return getCurrentWallpaper(WallpaperCompat.getWallpaper(this.mWm.getWallpaperInfo()));
    }

    private Bitmap getCurrentWallpaper(WallpaperCompat wallpaperCompat) {
        // forgetLoadedWallpaper runs right after loading, so the manager drops its cached copy
        // once the bitmap has been obtained.
        Bitmap wallpaperBitmap = wallpaperCompat.getWallpaperBitmap(this.mWm);
        this.mWm.forgetLoadedWallpaper();
        return wallpaperBitmap;
    }

    @Override
    public void sendWallPaperCommand(String command, IBinder windowToken) {
        // Sends the command at position 0,0.
        sendWallPaperCommand(command, windowToken, 0, 0);
    }

    @Override
    public void sendWallPaperCommand(String command, IBinder windowToken, final int x, final int y) {
        // Only a weak reference to the window token is captured, so the queued task does not keep
        // the token alive; nothing is queued if it is already gone, and the task reads it again
        // when it runs.
        final WeakReference weakReference = new WeakReference(windowToken);
        if (weakReference.get() != null) {
            final String action = command;
            AsyncTaskExecutorHelper.getParallelExecutor().execute(new Runnable() {
                public void run() {
                    // Runs off the calling thread; the trailing 0 and null are the z value and the
                    // extras of sendWallpaperCommand.
                    WallpaperManagerCompatVL.this.mWm.sendWallpaperCommand((IBinder) weakReference.get(), action, x, y, 0, null);
                }
            });
        }
    }
}
