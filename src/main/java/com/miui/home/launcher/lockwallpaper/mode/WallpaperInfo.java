package com.miui.home.launcher.lockwallpaper.mode;

/** One lock-screen wallpaper of a lock-wallpaper provider's result (ResultInfo). */
public class WallpaperInfo {
    /** Where the wallpaper's image is read (a content or file uri). */
    public String wallpaperUri;
}
