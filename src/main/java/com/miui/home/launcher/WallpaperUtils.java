package com.miui.home.launcher;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.miui.home.launcher.common.Utilities;
import com.miui.home.library.utils.Graphics;

/**
 * What the launcher knows of the wallpaper: the source it was last read from and whether its
 * top (under the status bar) is light.
 */
public class WallpaperUtils {
    private static volatile String sWallpaperSrc;
    private static volatile boolean sLightBgForStatusBar;
    private static volatile int sCurrentWallpaperColorMode;
    private static volatile int sCurrentSearchBarAreaColorMode;
    private static volatile boolean sCurrentWallpaperScrollable;

    /** Told when the wallpaper's colour modes have been read again. */
    public interface WallpaperColorChangedListener {
        void onWallpaperColorChanged();
    }

    /** Forgets the wallpaper source, so the next read takes the wallpaper again (after a theme change). */
    public static void clearWallpaperSrc() {
        sWallpaperSrc = null;
    }

    /** Whether the wallpaper as a whole is light (dark icons and text go over it). */
    /** Gives each child that follows the wallpaper colour (and the children of child groups) the change. */
    public static void varyViewGroupByWallpaper(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof WallpaperColorChangedListener) {
                ((WallpaperColorChangedListener) child).onWallpaperColorChanged();
            } else if (child instanceof android.view.ViewGroup) {
                varyViewGroupByWallpaper((android.view.ViewGroup) child);
            }
        }
    }

    /** The view takes the colour mode of the wallpaper. */
    public static void updateLauncherComponentColorByWallpaper(com.miui.home.launcher.gadget.ColorUpdatable view) {
        view.updateColor(sCurrentWallpaperColorMode);
    }

    public static boolean hasAppliedLightWallpaper() {
        return sCurrentWallpaperColorMode == 2;
    }

    public static int getCurrentWallpaperColorMode() {
        return sCurrentWallpaperColorMode;
    }

    public static void setCurrentWallpaperColorMode(int colorMode) {
        sCurrentWallpaperColorMode = colorMode;
    }

    public static void setCurrentStatusBarAreaColorMode(int colorMode) {
        sLightBgForStatusBar = colorMode == 2;
    }

    public static void setCurrentSearchBarAreaColorMode(int colorMode) {
        sCurrentSearchBarAreaColorMode = colorMode;
    }

    public static boolean isCurrentWallpaperScrollable() {
        return sCurrentWallpaperScrollable;
    }

    public static void setIsCurrentWallpaperScrollable(boolean scrollable) {
        sCurrentWallpaperScrollable = scrollable;
    }

    /** A picture wallpaper; a live wallpaper has a service (WallpaperInfo). */
    public static boolean isStaticWallpaper(WallpaperManager wm) {
        return wm.getWallpaperInfo() == null;
    }

    /** Samples about 100 pixels along the longer side of the picture. */
    public static int getSampleRatio(Bitmap bitmap) {
        return Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 100);
    }

    /**
     * The colour mode of the part of the wallpaper under rect (screen pixels), the picture being
     * scaled to the screen's height; 0 when the area lies outside it.
     */
    public static int getWallpaperColorModeInArea(Rect rect, Bitmap bitmap) {
        float scale = (float) bitmap.getHeight() / DeviceConfig.getScreenHeight();
        Rect area = new Rect((int) (rect.left * scale), (int) (rect.top * scale), (int) (rect.right * scale), (int) (rect.bottom * scale));
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return 0;
        }
        Bitmap part = Utilities.createBitmapSafely(bitmap, area.left, area.top, area.width(), area.height());
        return part == null ? 0 : Graphics.getBitmapColorMode(part, getSampleRatio(part));
    }

    public static boolean hasLightBgForStatusBar() {
        return sLightBgForStatusBar;
    }
}
