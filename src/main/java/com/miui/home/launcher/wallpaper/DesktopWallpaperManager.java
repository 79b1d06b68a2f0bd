/*
 * Tracks the desktop wallpaper for the launcher and tells registered listeners when its colors
 * change. On Android T and later it gives WallpaperManagerCompat a MiuiWallpaperManagerCallback;
 * on older versions it registers a broadcast receiver for wallpaper-change actions. For each
 * widget or icon it picks light or dark coloring: if the item's on-screen rectangle can be found,
 * that area is sampled in the background; otherwise the global wallpaper mode is used. A secure
 * setting observed on T and later records whether the wallpaper scrolls with the screens, and
 * onDestroy undoes the constructor's registrations.
 */
package com.miui.home.launcher.wallpaper;

import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ThumbnailView;
import com.miui.home.launcher.WallpaperUtils;
import com.miui.home.launcher.WallpaperUtils.WallpaperColorChangedListener;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.gadget.ColorUpdatable;
import com.miui.home.launcher.uioverrides.WallpaperColorInfo;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.launcher.utils.ContentProviderUtils;
import com.miui.launcher.utils.SdkVersion;

import java.util.ArrayList;
import java.util.Iterator;

public class DesktopWallpaperManager {
    /**
     * Bound to the constructing thread's looper; it only schedules the debounced adapt runnable.
     */
    private Handler mHanlder;
    Launcher mLauncher;
    private Runnable mAdaptHomeToWallpaperRunnable;
    /**
     * Whether the wallpaper scrolls with the screens; set either from the wallpaper provider or
     * from the secure setting, and read by canWallpaperScrolled.
     */
    private boolean mCanWallpaperScrolled;
    private ContentObserver mWallpaperScrolledObserver;
    /**
     * Listeners are notified in the order they were added; a listener added twice is called twice.
     */
    private final ArrayList<WallpaperColorChangedListener> mWallpaperColorChangedListeners;
    WallpaperManagerCompat mWallpaperManagerCompat;
    /**
     * Created only before T; it stays null on T and later, and unregisterReceiver checks for that.
     */
    private WallpaperBroadcastReceiver mWallpaperBroadcastReceiver;

    public DesktopWallpaperManager(Launcher launcher) {
        this.mWallpaperColorChangedListeners = new ArrayList<>();
        this.mHanlder = new Handler();
        // Reads the wallpaper state in the background, then adapts the home screen to it.
        this.mAdaptHomeToWallpaperRunnable = new DesktopWallpaperManager$1(this);
        // Re-reads the scroll setting each time it changes; its Handler delivers changes on the
        // constructing thread.
        this.mWallpaperScrolledObserver = new ContentObserver(new Handler()) {
            public void onChange(boolean z) {
                if (Utilities.ATLEAST_T) {
                    DesktopWallpaperManager desktopWallpaperManager = DesktopWallpaperManager.this;
                    desktopWallpaperManager.updateWallpaperScrollableVT(desktopWallpaperManager.mLauncher);
                }
            }
        };
        // Must be set before the registration calls below, because every one of them reads
        // mLauncher.
        this.mLauncher = launcher;
        this.mWallpaperManagerCompat = WallpaperManagerCompat.getInstance(this.mLauncher);
        // Versions before T get wallpaper changes by broadcast instead of through the wallpaper
        // manager callback.
        if (SdkVersion.ATLEAST_T) {
            initMiuiWallpaperManager();
        } else {
            this.mWallpaperBroadcastReceiver = new WallpaperBroadcastReceiver();
            registerWallpaperChangedReceiver();
        }
        registerWallpaperScrollableObserver();
    }

    /**
     * Logs the fallback path. It prints "info=null" when there is no item, and the item's details
     * otherwise.
     */
    private void logUseWallpaperColorToApplyItemAreaColor(ItemInfo itemInfo) {
        StringBuilder sb;
        String str;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("updateLauncherComponentColorByWallpaperInner, use wallpaper color to apply widget(");
        if (itemInfo != null) {
            sb = new StringBuilder();
            sb.append(itemInfo.printDetail());
            str = "";
        } else {
            sb = new StringBuilder();
            sb.append("info");
            str = "=null";
        }
        sb.append(str);
        sb2.append(sb.toString());
        sb2.append("), wallpaper color=");
        sb2.append(WallpaperUtils.getCurrentWallpaperColorMode());
        String sb3 = sb2.toString();
        Log.d("Launcher_DesktopWallpaperManager", sb3);
    }

    private void notifyWallpaperColorChanged() {
        // Updates ThumbnailView's icon drawable index before any listener is called.
        ThumbnailView.adaptIconDrawableIndex();
        Iterator<WallpaperColorChangedListener> it = this.mWallpaperColorChangedListeners.iterator();
        while (it.hasNext()) {
            it.next().onWallpaperColorChanged();
        }
    }

    private void updateLauncherComponentColorByWallpaperInner(ColorUpdatable colorUpdatable, final ItemInfo itemInfo) {
        Rect rect;
        // Falls back to the global mode when there is no item, when the wallpaper scrolls, or when
        // the item's screen is not found; the last test also assigns rect.
        if (itemInfo == null || WallpaperUtils.isCurrentWallpaperScrollable() || (rect = getItemAreaRect(itemInfo)) == null) {
            logUseWallpaperColorToApplyItemAreaColor(itemInfo);
            // Code 2 means light and 0 means otherwise, the same codes the per-area path passes to
            // updateColor.
            colorUpdatable.updateColor(WallpaperUtils.hasAppliedLightWallpaper() ? 2 : 0);
            return;
        }
        // The cell is captured now so that a result arriving after the item has moved can be
        // dropped.
        final int i = itemInfo.cellX;
        final int i2 = itemInfo.cellY;
        // isItemAreaLight runs on the parallel executor, and the consumer receives its Boolean
        // along with the captured cell.
        AsyncTaskExecutorHelper.execParallel(v -> isItemAreaLight(rect, itemInfo, v),
                new DesktopWallpaperManagerColorConsumer(itemInfo, i, i2, colorUpdatable), null);
    }

    /**
     * Samples the wallpaper under rect; only color mode 2 counts as light.
     */
    private Boolean isItemAreaLight(Rect rect, ItemInfo itemInfo, Void v) {
        int desktopWallpaperColorMode = this.mWallpaperManagerCompat.getDesktopWallpaperColorMode(rect);
        logItemAreaColorMode(itemInfo, rect, desktopWallpaperColorMode);
        return desktopWallpaperColorMode == 2;
    }

    void adaptHomeToWallpaper() {
        // The work is posted to the workspace so listeners run on the UI thread, and it is skipped
        // if the launcher is finishing or destroyed by then.
        this.mLauncher.getWorkspace().post(new Runnable() {
            public void run() {
                if (DesktopWallpaperManager.this.mLauncher != null && !DesktopWallpaperManager.this.mLauncher.isFinishing() && !DesktopWallpaperManager.this.mLauncher.isDestroyed()) {
                    DesktopWallpaperManager.this.notifyWallpaperColorChanged();
                }
            }
        });
    }

    // Applies the color only if the item still sits in the cell it had when the check started.
    static void _lambda$updateLauncherComponentColorByWallpaperInner$1(ItemInfo itemInfo, int cellX, int cellY, ColorUpdatable colorUpdatable, Boolean bool) {
        if (itemInfo.cellX == cellX && itemInfo.cellY == cellY) {
            colorUpdatable.updateColor(bool ? 2 : 0);
        }
    }

    private boolean getWallpaperScroll(Context context) {
        Bundle resultFromProvider;
        try {
            // Asks the wallpaper provider; a missing bundle, a missing key or any exception is
            // treated as scrollable (true).
            resultFromProvider = ContentProviderUtils.getResultFromProvider(context, "content://com.miui.miwallpaper.keyguard.wallpaper", "getScrollWithScreenState", null, null);
            if (resultFromProvider == null || !resultFromProvider.containsKey("result_boolean")) {
                Log.d("Launcher_DesktopWallpaperManager", "getWallpaperScroll: The current version of wallpaper not support this provider");
                return true;
            }
            return resultFromProvider.getBoolean("result_boolean");
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private void logItemAreaColorMode(ItemInfo itemInfo, Rect rect, int i) {
        StringBuilder sb = new StringBuilder();
        sb.append("updateLauncherComponentColorByWallpaperInner, item(");
        sb.append(itemInfo.printDetail());
        sb.append("), rect=");
        sb.append(rect.toString());
        sb.append(", colorMode=");
        sb.append(i);
        String sb2 = sb.toString();
        Log.d("Launcher_DesktopWallpaperManager", sb2);
    }

    void updateWallpaperScrollable(Context context) {
        this.mCanWallpaperScrolled = getWallpaperScroll(context);
    }

    private void updateWallpaperScrollableVT(Context context) {
        boolean z = false;
        // Only the value 1 means scrollable. An absent setting reads as -1 and so counts as not
        // scrollable, unlike the provider path, which defaults to true.
        int i = Settings.Secure.getInt(context.getContentResolver(), "pref_key_wallpaper_screen_scrolled_span", -1);
        if (i == 1) {
            z = true;
        }
        this.mCanWallpaperScrolled = z;
    }

    public void adaptHomeToWallpaperAsync() {
        // Removing before posting debounces the calls: several calls within 50 ms leave one
        // pending run, 50 ms after the last call.
        this.mHanlder.removeCallbacks(this.mAdaptHomeToWallpaperRunnable);
        this.mHanlder.postDelayed(this.mAdaptHomeToWallpaperRunnable, 50);
    }

    public void addOnWallpaperColorChangedListener(WallpaperColorChangedListener wallpaperColorChangedListener) {
        this.mWallpaperColorChangedListeners.add(wallpaperColorChangedListener);
    }

    public boolean canWallpaperScrolled() {
        return this.mCanWallpaperScrolled;
    }

    public void initMiuiWallpaperManager() {
        this.mWallpaperManagerCompat.initMiuiWallpaperManager(new MiuiWallpaperManagerCallback(this));
    }

    private Rect getItemAreaRect(ItemInfo itemInfo) {
        // Returns null when the item's screen is not in the workspace, which sends the caller to
        // the global fallback.
        CellLayout cellLayoutById = this.mLauncher.getWorkspace().getCellLayoutById(itemInfo.screenId);
        if (cellLayoutById == null) {
            return null;
        }
        CellLayout.LayoutParams layoutParams = new CellLayout.LayoutParams();
        // Fills layoutParams with the item's pixel position and size inside its cell layout.
        cellLayoutById.setupLayoutParam(itemInfo.cellX, itemInfo.cellY, itemInfo, false, layoutParams);
        // Shifts the box down by the status bar height: a cell at y=100 with height 200 and a 60px
        // status bar gives top 160 and bottom 360.
        return new Rect(layoutParams.x, layoutParams.y + DeviceConfig.getStatusBarHeight(), layoutParams.x + layoutParams.width, layoutParams.y + layoutParams.height + DeviceConfig.getStatusBarHeight());
    }

    /**
     * Releases what the constructor set up; on T and later unregisterReceiver does nothing,
     * because no receiver was created.
     */
    public void onDestroy() {
        this.mWallpaperManagerCompat.onDestroy();
        unregisterReceiver();
        unRegisterWallpaperScrollableObserver();
    }

    public void registerWallpaperChangedReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The system action and the two extra actions all go to the same receiver.
        intentFilter.addAction("android.intent.action.WALLPAPER_CHANGED");
        intentFilter.addAction("miui.gallery.action.WALLPAPER_CHANGED");
        intentFilter.addAction("android.intent.action.UPDATE_DESKTOP_VIDEO_WALLPAPER");
        this.mLauncher.registerReceiver(this.mWallpaperBroadcastReceiver, intentFilter);
    }

    public void registerWallpaperScrollableObserver() {
        if (Utilities.ATLEAST_T) {
            // Reads the setting once before observing, so the flag is correct before the first
            // change arrives.
            updateWallpaperScrollableVT(this.mLauncher);
            this.mLauncher.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("pref_key_wallpaper_screen_scrolled_span"), false, this.mWallpaperScrolledObserver);
        }
    }

    public void unRegisterWallpaperScrollableObserver() {
        // Uses the same version check as registration, so it only unregisters an observer that was
        // registered.
        if (Utilities.ATLEAST_T) {
            this.mLauncher.getContentResolver().unregisterContentObserver(this.mWallpaperScrolledObserver);
        }
    }

    public void unregisterReceiver() {
        WallpaperBroadcastReceiver wallpaperBroadcastReceiver = this.mWallpaperBroadcastReceiver;
        if (wallpaperBroadcastReceiver != null) {
            this.mLauncher.unregisterReceiver(wallpaperBroadcastReceiver);
        }
    }

    /**
     * Only views tagged with an ItemInfo are colored; any other object is ignored and updateColor
     * is never called.
     */
    public void updateLauncherComponentColorByWallpaper(ColorUpdatable colorUpdatable) {
        if (colorUpdatable instanceof View) {
            Object tag = ((View) colorUpdatable).getTag();
            if (tag instanceof ItemInfo) {
                updateLauncherComponentColorByWallpaperInner(colorUpdatable, (ItemInfo) tag);
            }
        }
    }
}
