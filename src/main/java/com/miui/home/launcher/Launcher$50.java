package com.miui.home.launcher;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.miui.home.launcher.common.ThemeUtils;
import com.miui.launcher.utils.ContentProviderUtils;

class Launcher$50 extends AsyncTask<Void, Void, Boolean> {
    final Launcher launcher;
    final boolean val$forceRefresh;

    Launcher$50(final Launcher launcher, final boolean val$forceRefresh) {
        this.launcher = launcher;
        this.val$forceRefresh = val$forceRefresh;
    }

    @Override
    protected Boolean doInBackground(final Void... array) {
        this.launcher.mIsChangingLockWallpaper = true;
        final String lockWallpaperProvider = WallpaperUtils.getLockWallpaperProvider(this.launcher);
        // No provider, or the explicit none provider, means there is nothing to refresh.
        if (TextUtils.isEmpty(lockWallpaperProvider) || "com.miui.home.none_provider".equals(lockWallpaperProvider)) {
            return false;
        }
        if (!this.val$forceRefresh && WallpaperUtils.DEFAULT_LOCKWALLPAPER_PROVIDER.equals(lockWallpaperProvider)) {
            final long currentTimeMillis = System.currentTimeMillis();
            final long lastRequestLockWallpaperTime = WallpaperUtils.getLastRequestLockWallpaperTime(this.launcher);
            final int lockWallpaperUpdateMinute = WallpaperUtils.getLockWallpaperUpdateMinute(this.launcher);
            // Throttle example: a 30-minute interval is 1,800,000 ms, so a request 600,000 ms
            // after the last one returns false. If the clock is earlier than the stored time, the
            // throttle does not apply.
            if (currentTimeMillis >= lastRequestLockWallpaperTime && currentTimeMillis - lastRequestLockWallpaperTime < lockWallpaperUpdateMinute * 60 * 1000) {
                return false;
            }
        }
        // The time is stored before the existence check, so a missing provider still counts as a
        // request for throttling.
        WallpaperUtils.setLastRequestLockWallpaperTime(this.launcher, System.currentTimeMillis());
        if (!ContentProviderUtils.isProviderExists(this.launcher, Uri.parse("content://" + lockWallpaperProvider))) {
            return false;
        }
        // When the fixed provider succeeds, mNeedLast is set for the next run and the stored time
        // is reset to 0. The next non-forced call then passes the throttle.
        if (this.launcher.setLockWallpaperFromProvider("com.xiaomi.ad.LockScreenAdProvider", this.val$forceRefresh, lockWallpaperProvider, false)) {
            this.launcher.mNeedLast = true;
            WallpaperUtils.setLastRequestLockWallpaperTime(this.launcher, 0L);
            return true;
        }
        final Launcher launcher = this.launcher;
        // The configured provider receives mNeedLast, and the flag is cleared after one use.
        final boolean b = launcher.setLockWallpaperFromProvider(lockWallpaperProvider, this.val$forceRefresh, lockWallpaperProvider, this.launcher.mNeedLast);
        this.launcher.mNeedLast = false;
        return b;
    }

    @Override
    protected void onPostExecute(final Boolean b) {
        this.launcher.mIsChangingLockWallpaper = false;
        // A failure sends the lock wallpaper broadcast with false. A success instead tells the
        // theme utilities the lock wallpaper path.
        if (!b) {
            WallpaperUtils.sendLockWallpaperBroadcast(this.launcher, b);
        } else {
            ThemeUtils.tellThemeLockWallpaperPath(this.launcher, "");
        }
    }
}
