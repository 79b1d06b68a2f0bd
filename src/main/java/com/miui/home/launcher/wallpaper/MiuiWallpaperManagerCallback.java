package com.miui.home.launcher.wallpaper;

import com.miui.miwallpaper.IMiuiWallpaperManagerCallback;

/** Tells the desktop wallpaper manager of each change the wallpaper service reports. */
public class MiuiWallpaperManagerCallback implements IMiuiWallpaperManagerCallback {
    private final DesktopWallpaperManager mDesktopWallpaperManager;

    public MiuiWallpaperManagerCallback(DesktopWallpaperManager desktopWallpaperManager) {
        this.mDesktopWallpaperManager = desktopWallpaperManager;
    }

    @Override
    public void onWallpaperChanged(int which) {
        mDesktopWallpaperManager.adaptHomeToWallpaperAsync();
    }
}
