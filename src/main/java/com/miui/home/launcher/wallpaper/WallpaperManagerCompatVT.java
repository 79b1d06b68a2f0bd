/*
 * Once initMiuiWallpaperManager has built the vendor manager, the ready handler registers one
 * framework colours listener on the main looper and forwards every colour change to the callback.
 * It also reports one change at once. getWallpaperColors wraps the framework's colours, and
 * onDestroy undoes both the listener and the vendor manager, sharing the two fields with those
 * steps.
 */
package com.miui.home.launcher.wallpaper;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.miui.miwallpaper.IMiuiWallpaperManagerCallback;
import com.miui.miwallpaper.MiuiWallpaperManager;

/**
 * From T on: the wallpaper's colours come from the framework, and the vendor wallpaper service,
 * once initialized, reports colour changes to the callback.
 */
public class WallpaperManagerCompatVT extends WallpaperManagerCompatVL {
    private MiuiWallpaperManager mMiuiWallpaperManager;
    private WallpaperManager.OnColorsChangedListener mColorsChangedListener;

    WallpaperManagerCompatVT(Context context) {
        super(context);
    }

    @Override
    public void initMiuiWallpaperManager(IMiuiWallpaperManagerCallback iMiuiWallpaperManagerCallback) {
        this.mMiuiWallpaperManager = new MiuiWallpaperManager(this.mContext, new WallpaperManagerCompatVTCallback(this, iMiuiWallpaperManagerCallback));
    }

    /** The service is ready: from now on every change of the wallpaper's colours goes to the callback. */
    public void _lambda$initMiuiWallpaperManager$0$WallpaperManagerCompatVT(IMiuiWallpaperManagerCallback callback, MiuiWallpaperManager miuiWallpaperManager) {
        // A second ready report would otherwise add a second listener, and each colour change
        // would then reach the callback twice.
        if (this.mColorsChangedListener != null) {
            this.mWm.removeOnColorsChangedListener(this.mColorsChangedListener);
        }
        this.mColorsChangedListener = (colors, which) -> callback.onWallpaperChanged(which);
        // The main looper's handler makes every forwarded change run on the main thread.
        this.mWm.addOnColorsChangedListener(this.mColorsChangedListener, new Handler(Looper.getMainLooper()));
        // Reporting once now makes the home match the wallpaper already set, without waiting for
        // the next change.
        callback.onWallpaperChanged(WallpaperManager.FLAG_SYSTEM);
    }

    @Override
    public WallpaperColorsCompat getWallpaperColors(int which) {
        WallpaperColors colors = this.mWm.getWallpaperColors(which);
        // The framework may have no colours for that wallpaper yet; callers then get null, not an
        // object.
        return colors != null ? new WallpaperColorsCompat(colors) : null;
    }

    @Override
    public void onDestroy() {
        if (this.mColorsChangedListener != null) {
            this.mWm.removeOnColorsChangedListener(this.mColorsChangedListener);
        }
        // Null when initMiuiWallpaperManager was never called, so there is nothing to release.
        if (this.mMiuiWallpaperManager != null) {
            this.mMiuiWallpaperManager.release();
        }
    }
}
