package com.miui.home.launcher;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.miui.home.launcher.lockwallpaper.mode.WallpaperInfo;

/** Reads the wallpaper's uri from its info and sets it off the main thread (Launcher$47$1$1). */
class Launcher$47$1 implements Runnable {
    final Launcher$47 this$1;
    final Intent val$tmpIntent;

    Launcher$47$1(Launcher$47 outer, Intent tmpIntent) {
        this.this$1 = outer;
        this.val$tmpIntent = tmpIntent;
    }

    @Override
    public void run() {
        String wallpaperInfo = this.val$tmpIntent.getStringExtra("wallpaperInfo");
        WallpaperInfo info = null;
        try {
            info = TextUtils.isEmpty(wallpaperInfo) ? null : new Gson().fromJson(wallpaperInfo, WallpaperInfo.class);
        } catch (RuntimeException e) {
            // Not the info of a wallpaper: handled as one without a uri.
        }
        Uri uri = info == null || TextUtils.isEmpty(info.wallpaperUri) ? null : Uri.parse(info.wallpaperUri);
        new Launcher$47$1$1(this, wallpaperInfo).execute(uri);
    }
}
