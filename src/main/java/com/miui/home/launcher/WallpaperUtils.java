package com.miui.home.launcher;

/**
 * What the launcher knows of the wallpaper: the source it was last read from and whether its
 * top (under the status bar) is light.
 */
public class WallpaperUtils {
    private static volatile String sWallpaperSrc;
    private static volatile boolean sLightBgForStatusBar;
    private static volatile int sCurrentWallpaperColorMode;

    /** Forgets the wallpaper source, so the next read takes the wallpaper again (after a theme change). */
    public static void clearWallpaperSrc() {
        sWallpaperSrc = null;
    }

    /** Whether the wallpaper as a whole is light (dark icons and text go over it). */
    public static boolean hasAppliedLightWallpaper() {
        return sCurrentWallpaperColorMode == 2;
    }

    public static boolean hasLightBgForStatusBar() {
        return sLightBgForStatusBar;
    }
}
