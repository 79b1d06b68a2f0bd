package com.miui.home.launcher.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;

/** Below T: a new wallpaper (system, gallery or video) makes the launcher adapt to its colours. */
public class WallpaperBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Launcher launcher = Application.getLauncher();
        if (launcher != null && launcher.getDesktopWallpaperManager() != null) {
            launcher.getDesktopWallpaperManager().adaptHomeToWallpaperAsync();
        }
    }
}
