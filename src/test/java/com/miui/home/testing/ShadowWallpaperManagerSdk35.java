/*
 * A Robolectric shadow of WallpaperManager that keeps pictures and colour listeners in static
 * fields, shared by every WallpaperManager instance during a test. setStream decodes a picture and
 * routes it by the which flags. FLAG_LOCK stores it as the lock-screen picture, and FLAG_SYSTEM
 * goes through setBitmap, which stores the home picture and posts onColorsChanged to each
 * registered listener on its own handler. getDrawable wraps the home picture, and reset clears all
 * three statics between tests.
 */
package com.miui.home.testing;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's wallpaper service for tests. Robolectric 4.18.1's own wallpaper shadow names a
 * class of API 36 and cannot load on SDK 35, so this one (robolectric.properties) replaces it:
 * it keeps the home-screen picture, has no live wallpaper and tells colour listeners of a new one.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManagerSdk35 {
    /**
     * Null until a set call carries FLAG_SYSTEM; getDrawable returns null until then.
     */
    private static Bitmap sHomeScreen;
    private static Bitmap sLockScreen;
    /**
     * Each entry is {listener, handler}, so onColorsChanged runs on the thread of the handler
     * given when the listener was added.
     */
    private static final List<Object[]> sColorListeners = new ArrayList<>();

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
            sHomeScreen = bitmap;
            // A copy is iterated so the list itself can change while notifications are being
            // posted.
            for (Object[] entry : new ArrayList<>(sColorListeners)) {
                WallpaperManager.OnColorsChangedListener listener = (WallpaperManager.OnColorsChangedListener) entry[0];
                ((Handler) entry[1]).post(() -> listener.onColorsChanged(null, WallpaperManager.FLAG_SYSTEM));
            }
        }
        // Returns 1 for any which value, including one without FLAG_SYSTEM where nothing was
        // stored.
        return 1;
    }

    /** A picture read from the stream; the lock screen's is kept apart (getLockScreen). */
    @Implementation
    protected int setStream(java.io.InputStream in, Rect visibleCropHint, boolean allowBackup, int which) {
        Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in);
        // A stream that cannot be decoded stores nothing and returns 0.
        if (bitmap == null) {
            return 0;
        }
        if ((which & WallpaperManager.FLAG_LOCK) != 0) {
            sLockScreen = bitmap;
        }
        // With both flags the picture becomes the lock screen and the home screen. With FLAG_LOCK
        // alone, no listener is told and 1 is returned.
        return (which & WallpaperManager.FLAG_SYSTEM) != 0 ? setBitmap(bitmap, visibleCropHint, allowBackup, which) : 1;
    }

    public static Bitmap getLockScreen() {
        return sLockScreen;
    }

    @Implementation
    protected Drawable getDrawable() {
        return sHomeScreen == null ? null : new BitmapDrawable(null, sHomeScreen);
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        // Null means no live wallpaper, so callers treat the wallpaper as a static one.
        return null;
    }

    @Implementation
    protected android.app.WallpaperColors getWallpaperColors(int which) {
        return null;
    }

    @Implementation
    protected void addOnColorsChangedListener(WallpaperManager.OnColorsChangedListener listener, Handler handler) {
        sColorListeners.add(new Object[]{listener, handler});
    }

    @Implementation
    protected void removeOnColorsChangedListener(WallpaperManager.OnColorsChangedListener listener) {
        // Removes by identity, so every entry holding this listener goes, whatever its handler.
        sColorListeners.removeIf(entry -> entry[0] == listener);
    }

    @Implementation
    protected void forgetLoadedWallpaper() {
    }

    @Implementation
    protected void sendWallpaperCommand(IBinder windowToken, String action, int x, int y, int z, Bundle extras) {
    }

    /**
     * Robolectric calls this between tests so that pictures and listeners do not carry over into
     * the next test.
     */
    @Resetter
    public static void reset() {
        sHomeScreen = null;
        sLockScreen = null;
        sColorListeners.clear();
    }
}
