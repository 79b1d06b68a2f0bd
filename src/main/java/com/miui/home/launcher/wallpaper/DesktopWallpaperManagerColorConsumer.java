/*
 * Binds an item, two ints and a ColorUpdatable into a Consumer whose accept passes them, with the
 * Boolean it receives, to the static
 * DesktopWallpaperManager._lambda$updateLauncherComponentColorByWallpaperInner$1.
 */
package com.miui.home.launcher.wallpaper;

import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.gadget.ColorUpdatable;

import java.util.function.Consumer;

public final class DesktopWallpaperManagerColorConsumer implements Consumer {
    private final int f$0;
    private final ItemInfo f$1;
    private final int f$2;
    private final ColorUpdatable f$3;

    /**
     * Field numbers differ from the parameter order, but accept passes the values back in
     * constructor order: item, i, i2, then colorUpdatable.
     */
    public DesktopWallpaperManagerColorConsumer(ItemInfo itemInfo, int i, int i2, ColorUpdatable colorUpdatable) {
        this.f$1 = itemInfo;
        this.f$0 = i;
        this.f$2 = i2;
        this.f$3 = colorUpdatable;
    }

    @Override
    public final void accept(Object obj) {
        DesktopWallpaperManager._lambda$updateLauncherComponentColorByWallpaperInner$1(this.f$1, this.f$0, this.f$2, this.f$3, (Boolean) obj);
    }
}
