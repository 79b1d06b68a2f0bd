/*
 * Adapts the Function interface to the held DesktopWallpaperManager$1: apply casts its argument to
 * Void and returns what _lambda$run$0$DesktopWallpaperManager$1 returns for it.
 */
package com.miui.home.launcher.wallpaper;

import java.util.function.Function;

public final class DesktopWallpaperManager1ApplyFunction implements Function {
    private final DesktopWallpaperManager$1 f$0;

    public DesktopWallpaperManager1ApplyFunction(DesktopWallpaperManager$1 desktopWallpaperManager$1) {
        this.f$0 = desktopWallpaperManager$1;
    }

    @Override
    public final Object apply(Object obj) {
        return this.f$0._lambda$run$0$DesktopWallpaperManager$1((Void) obj);
    }
}
