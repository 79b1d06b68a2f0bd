package com.miui.home.launcher.common;

import android.content.Context;
import android.content.Intent;

/** What the launcher tells the theme manager. */
public class ThemeUtils {
    public static final String ACTION_LOCK_WALLPAPER_PATH = "com.miui.home.action.LOCK_WALLPAPER_PATH";

    /** The lock wallpaper changed; its file's path, empty when it came from a provider and has no file. */
    public static void tellThemeLockWallpaperPath(Context context, String path) {
        Intent intent = new Intent(ACTION_LOCK_WALLPAPER_PATH);
        intent.putExtra("lockWallpaperPath", path);
        context.sendBroadcast(intent);
    }
}
