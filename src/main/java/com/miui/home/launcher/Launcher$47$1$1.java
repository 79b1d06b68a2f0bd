package com.miui.home.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.miui.launcher.utils.PortableUtils;

class Launcher$47$1$1 extends AsyncTask<Uri, Void, Boolean> {
    final String val$wallpaperInfo;
    /**
     * Applies a lock wallpaper in the background, then reports the result on the main thread.
     */
    final Launcher$47$1 outer;

    Launcher$47$1$1(final Launcher$47$1 outer, final String val$wallpaperInfo) {
        this.outer = outer;
        this.val$wallpaperInfo = val$wallpaperInfo;
    }

    @Override
    protected Boolean doInBackground(final Uri... array) {
        // The wallpaper is set only when the outer intent's "apply" extra is true, and then the
        // first Uri argument is required. Otherwise the task counts as a success without setting
        // anything.
        if (this.outer.val$tmpIntent.getBooleanExtra("apply", false)) {
            return WallpaperUtils.setLockWallpaper(array[0], true);
        }
        return true;
    }

    @Override
    protected void onPostExecute(final Boolean b) {
        // On success, the current wallpaper info is recorded with a content URI built from the
        // launcher authority and "preference". On failure, a broadcast carries
        // set_lock_wallpaper_result=false.
        if (b) {
            final String wallpaperUri = "content://" + LauncherSettings.AUTHORITY + "/" + "preference";
            PortableUtils.updateCurrentWallpaperInfo(this.outer.this$1.this$0, this.val$wallpaperInfo, wallpaperUri);
        } else {
            final Intent intent = new Intent("com.miui.keyguard.setwallpaper");
            intent.putExtra("set_lock_wallpaper_result", false);
            this.outer.this$1.this$0.sendBroadcast(intent);
        }
    }
}
