// Stand-in for the vendor wallpaper client's ready callback (served by no registry).
package com.miui.miwallpaper;

public interface MiuiWallpaperManager$MiuiWallpaperManagerCallback {
    void onMiuiWallpaperInitialized(MiuiWallpaperManager manager);
}
