package com.miui.home.launcher;

/**
 * What the launcher knows of the wallpaper: the source it was last read from and whether its
 * top (under the status bar) is light.
 */
public class WallpaperUtils {
    private static volatile String sWallpaperSrc;
    private static volatile boolean sLightBgForStatusBar;

    /** Forgets the wallpaper source, so the next read takes the wallpaper again (after a theme change). */
    public static void clearWallpaperSrc() {
        sWallpaperSrc = null;
    }

    /** Told when the wallpaper's colours change, to pick icons that show on it. */
    public interface WallpaperColorChangedListener {
        void onWallpaperColorChanged();
    }

    public static boolean hasLightBgForStatusBar() {
        return sLightBgForStatusBar;
    }
}
