package com.miui.home.launcher.lockwallpaper.mode;

/** One lock-screen wallpaper of a lock-wallpaper provider's result (ResultInfo). */
public class WallpaperInfo {
}
