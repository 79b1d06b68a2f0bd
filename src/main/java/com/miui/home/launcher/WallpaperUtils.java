package com.miui.home.launcher;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.miui.home.launcher.common.Utilities;
import com.miui.home.library.utils.Graphics;

/**
 * What the launcher knows of the wallpaper: the source it was last read from and whether its
 * top (under the status bar) is light.
 */
public class WallpaperUtils {
    private static volatile String sWallpaperSrc;
    private static volatile boolean sLightBgForStatusBar;
    private static volatile int sCurrentWallpaperColorMode;
    private static volatile int sCurrentSearchBarAreaColorMode;
    private static volatile boolean sCurrentWallpaperScrollable;

    /** Told when the wallpaper's colour modes have been read again. */
    public interface WallpaperColorChangedListener {
        void onWallpaperColorChanged();
    }

    /** The lock screen's own wallpaper provider; throttled to one request per update period. */
    public static final String DEFAULT_LOCKWALLPAPER_PROVIDER = "com.miui.home.lockwallpaper.default";
    private static final String PREF_LAST_REQUEST_LOCK_WALLPAPER_TIME = "last_request_lock_wallpaper_time";

    /** The authority of the provider the lock wallpapers come from, as the settings name it; null when none is named. */
    public static String getLockWallpaperProvider(android.content.Context context) {
        return android.provider.Settings.System.getString(context.getContentResolver(), "lock_wallpaper_provider_authority");
    }

    /** How often (minutes) the default provider is asked for a new lock wallpaper. */
    public static int getLockWallpaperUpdateMinute(android.content.Context context) {
        return android.provider.Settings.System.getInt(context.getContentResolver(), "lock_wallpaper_update_minute", 30);
    }

    public static long getLastRequestLockWallpaperTime(android.content.Context context) {
        return com.miui.home.launcher.common.PreferenceUtils.getLong(context, PREF_LAST_REQUEST_LOCK_WALLPAPER_TIME, 0L);
    }

    public static void setLastRequestLockWallpaperTime(android.content.Context context, long time) {
        com.miui.home.launcher.common.PreferenceUtils.putLong(context, PREF_LAST_REQUEST_LOCK_WALLPAPER_TIME, time);
    }

    /** Sets the image at the uri as the lock screen's wallpaper; false when it cannot be read or set. */
    public static boolean setLockWallpaper(android.net.Uri uri, boolean allowBackup) {
        if (uri == null) {
            return false;
        }
        android.content.Context context = Application.getInstance();
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null && WallpaperManager.getInstance(context).setStream(in, null, allowBackup, WallpaperManager.FLAG_LOCK) != 0;
        } catch (java.io.IOException | RuntimeException e) {
            android.util.Log.w("WallpaperUtils", "set lock wallpaper from " + uri, e);
            return false;
        }
    }

    /** Tells the keyguard whether the lock wallpaper it asked for was set. */
    public static void sendLockWallpaperBroadcast(android.content.Context context, Boolean result) {
        android.content.Intent intent = new android.content.Intent("com.miui.keyguard.setwallpaper");
        intent.putExtra("set_lock_wallpaper_result", result);
        context.sendBroadcast(intent);
    }

    /** Forgets the wallpaper source, so the next read takes the wallpaper again (after a theme change). */
    public static void clearWallpaperSrc() {
        sWallpaperSrc = null;
    }

    /** Whether the wallpaper as a whole is light (dark icons and text go over it). */
    /** Gives each child that follows the wallpaper colour (and the children of child groups) the change. */
    public static void varyViewGroupByWallpaper(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof WallpaperColorChangedListener) {
                ((WallpaperColorChangedListener) child).onWallpaperColorChanged();
            } else if (child instanceof android.view.ViewGroup) {
                varyViewGroupByWallpaper((android.view.ViewGroup) child);
            }
        }
    }

    /** The view takes the colour mode of the wallpaper. */
    public static void updateLauncherComponentColorByWallpaper(com.miui.home.launcher.gadget.ColorUpdatable view) {
        view.updateColor(sCurrentWallpaperColorMode);
    }

    public static boolean hasAppliedLightWallpaper() {
        return sCurrentWallpaperColorMode == 2;
    }

    public static int getCurrentWallpaperColorMode() {
        return sCurrentWallpaperColorMode;
    }

    public static void setCurrentWallpaperColorMode(int colorMode) {
        sCurrentWallpaperColorMode = colorMode;
    }

    public static void setCurrentStatusBarAreaColorMode(int colorMode) {
        sLightBgForStatusBar = colorMode == 2;
    }

    public static void setCurrentSearchBarAreaColorMode(int colorMode) {
        sCurrentSearchBarAreaColorMode = colorMode;
    }

    public static boolean isCurrentWallpaperScrollable() {
        return sCurrentWallpaperScrollable;
    }

    public static void setIsCurrentWallpaperScrollable(boolean scrollable) {
        sCurrentWallpaperScrollable = scrollable;
    }

    /** A picture wallpaper; a live wallpaper has a service (WallpaperInfo). */
    public static boolean isStaticWallpaper(WallpaperManager wm) {
        return wm.getWallpaperInfo() == null;
    }

    /** Samples about 100 pixels along the longer side of the picture. */
    public static int getSampleRatio(Bitmap bitmap) {
        return Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 100);
    }

    /**
     * The colour mode of the part of the wallpaper under rect (screen pixels), the picture being
     * scaled to the screen's height; 0 when the area lies outside it.
     */
    public static int getWallpaperColorModeInArea(Rect rect, Bitmap bitmap) {
        float scale = (float) bitmap.getHeight() / DeviceConfig.getScreenHeight();
        Rect area = new Rect((int) (rect.left * scale), (int) (rect.top * scale), (int) (rect.right * scale), (int) (rect.bottom * scale));
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return 0;
        }
        Bitmap part = Utilities.createBitmapSafely(bitmap, area.left, area.top, area.width(), area.height());
        return part == null ? 0 : Graphics.getBitmapColorMode(part, getSampleRatio(part));
    }

    public static boolean hasLightBgForStatusBar() {
        return sLightBgForStatusBar;
    }
}
