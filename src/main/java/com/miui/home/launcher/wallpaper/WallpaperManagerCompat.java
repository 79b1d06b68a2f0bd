package com.miui.home.launcher.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;

import com.miui.home.launcher.common.Utilities;
import com.miui.miwallpaper.IMiuiWallpaperManagerCallback;

/**
 * The launcher's access to the wallpaper: its colours, the colour mode of an area and commands to
 * the wallpaper. From T on the vendor wallpaper service reports changes (WallpaperManagerCompatVT).
 */
public abstract class WallpaperManagerCompat {
    protected static final String TAG = "Launcher_WallpaperManagerCompat";

    public static WallpaperManagerCompat getInstance(Context context) {
        return Utilities.ATLEAST_T ? new WallpaperManagerCompatVT(context) : new WallpaperManagerCompatVL(context);
    }

    public abstract void initMiuiWallpaperManager(IMiuiWallpaperManagerCallback callback);

    public abstract WallpaperColorsCompat getWallpaperColors(int which);

    public abstract int getDesktopWallpaperColorMode(Rect rect);

    public abstract void onDestroy();

    public abstract DesktopWallpaperInfo getDesktopWallpaperInfo();

    public abstract Bitmap getCurrentWallpaper();

    public abstract void sendWallPaperCommand(String command, IBinder windowToken);

    public abstract void sendWallPaperCommand(String command, IBinder windowToken, int x, int y);
}
