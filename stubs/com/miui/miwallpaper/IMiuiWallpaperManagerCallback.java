// Stand-in for the vendor wallpaper service's client callback (served by no registry): told when
// the wallpaper (FLAG_SYSTEM / FLAG_LOCK) changes.
package com.miui.miwallpaper;

public interface IMiuiWallpaperManagerCallback {
    void onWallpaperChanged(int which);
}
