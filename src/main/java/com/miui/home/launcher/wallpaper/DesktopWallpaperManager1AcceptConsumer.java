/*
 * Adapts the Consumer interface to the held DesktopWallpaperManager$1, passing each accepted
 * value, cast to Void, to its _lambda$run$1$DesktopWallpaperManager$1 method.
 */
package com.miui.home.launcher.wallpaper;

import java.util.function.Consumer;

public final class DesktopWallpaperManager1AcceptConsumer implements Consumer {
    private final DesktopWallpaperManager$1 f$0;

    public DesktopWallpaperManager1AcceptConsumer(DesktopWallpaperManager$1 desktopWallpaperManager$1) {
        this.f$0 = desktopWallpaperManager$1;
    }

    @Override
    public final void accept(Object obj) {
        this.f$0._lambda$run$1$DesktopWallpaperManager$1((Void) obj);
    }
}
