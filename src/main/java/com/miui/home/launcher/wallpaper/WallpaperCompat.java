package com.miui.home.launcher.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** The wallpaper in use: a picture has a bitmap; a live wallpaper (a service) has none. */
public class WallpaperCompat {
    private final WallpaperInfo mInfo;

    private WallpaperCompat(WallpaperInfo info) {
        this.mInfo = info;
    }

    public static WallpaperCompat getWallpaper(WallpaperInfo info) {
        return new WallpaperCompat(info);
    }

    public Bitmap getWallpaperBitmap(WallpaperManager wm) {
        if (mInfo != null) {
            return null;
        }
        Drawable drawable = wm.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
