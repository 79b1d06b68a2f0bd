/*
 * Splits the refresh in two steps handed to AsyncTaskExecutorHelper.execParallel: the first reads
 * the wallpaper's colours and info through the manager's mWallpaperManagerCompat and stores them
 * in WallpaperColorInfo and WallpaperUtils, and the second calls the manager's
 * adaptHomeToWallpaper with those values in place.
 */
package com.miui.home.launcher.wallpaper;

import com.miui.home.launcher.WallpaperUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.uioverrides.WallpaperColorInfo;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

/**
 * The manager's mAdaptHomeToWallpaperRunnable: reads the wallpaper state in the background, then
 * adapts the home screen to it.
 */
class DesktopWallpaperManager$1 implements Runnable {
    final DesktopWallpaperManager this$0;

    DesktopWallpaperManager$1(DesktopWallpaperManager this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        AsyncTaskExecutorHelper.execParallel(new DesktopWallpaperManager1ApplyFunction(this), new DesktopWallpaperManager1AcceptConsumer(this), null);
    }

    /**
     * Takes and returns Void, so the next step is only told that the reads have finished and gets
     * no data.
     */
    Void _lambda$run$0$DesktopWallpaperManager$1(Void v) {
        WallpaperColorInfo.getInstance().update(this.this$0.mWallpaperManagerCompat.getWallpaperColors(1));
        DesktopWallpaperInfo desktopWallpaperInfo = this.this$0.mWallpaperManagerCompat.getDesktopWallpaperInfo();
        WallpaperUtils.setCurrentWallpaperColorMode(desktopWallpaperInfo.getColorMode());
        WallpaperUtils.setCurrentStatusBarAreaColorMode(desktopWallpaperInfo.getStatusBarColorMode());
        WallpaperUtils.setCurrentSearchBarAreaColorMode(desktopWallpaperInfo.getSearchBarColorMode());
        WallpaperUtils.setIsCurrentWallpaperScrollable(desktopWallpaperInfo.isScrollable());
        // Only before T does this step push the scrollable flag to the launcher; from T on it is
        // skipped here.
        if (!Utilities.ATLEAST_T) {
            this.this$0.updateWallpaperScrollable(this.this$0.mLauncher);
        }
        return null;
    }

    void _lambda$run$1$DesktopWallpaperManager$1(Void v) {
        this.this$0.adaptHomeToWallpaper();
    }
}
