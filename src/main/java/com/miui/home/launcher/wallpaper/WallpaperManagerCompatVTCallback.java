/*
 * Adapts MiuiWallpaperManager$MiuiWallpaperManagerCallback to WallpaperManagerCompatVT: when the
 * wallpaper manager reports it is initialized, it forwards the stored
 * IMiuiWallpaperManagerCallback and that manager to
 * _lambda$initMiuiWallpaperManager$0$WallpaperManagerCompatVT.
 */
package com.miui.home.launcher.wallpaper;

import com.miui.miwallpaper.IMiuiWallpaperManagerCallback;
import com.miui.miwallpaper.MiuiWallpaperManager;
import com.miui.miwallpaper.MiuiWallpaperManager$MiuiWallpaperManagerCallback;

public final class WallpaperManagerCompatVTCallback implements MiuiWallpaperManager$MiuiWallpaperManagerCallback {
    private final IMiuiWallpaperManagerCallback f$0;
    private final WallpaperManagerCompatVT f$1;

    public WallpaperManagerCompatVTCallback(WallpaperManagerCompatVT wallpaperManagerCompatVT, IMiuiWallpaperManagerCallback iMiuiWallpaperManagerCallback) {
        this.f$1 = wallpaperManagerCompatVT;
        this.f$0 = iMiuiWallpaperManagerCallback;
    }

    public final void onMiuiWallpaperInitialized(MiuiWallpaperManager miuiWallpaperManager) {
        this.f$1._lambda$initMiuiWallpaperManager$0$WallpaperManagerCompatVT(this.f$0, miuiWallpaperManager);
    }
}
